/*
 * Models a FHIR extension: url says which extension it is, and the value fields carry its content.
 * Every value field defaults to null, so callers name only the fields they fill. The class itself
 * does not check how many value fields are set. Urls lists the known extension urls as constants,
 * each holding its url text in value, for building an extension or matching against url.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields
import java.io.Serializable

/**
 * Data class equality, hashCode and copy cover all eleven constructor fields, so two extensions
 * with the same url but different values are unequal. Java serialization of an instance throws
 * NotSerializableException if a non-null Reference, Coding, Period or Timing field is not itself
 * serializable.
 */
data class Extension(
        val url: String,
        val valueUri: String? = null,
        val valueString: String? = null,
        val valuePositiveInt: Int? = null,
        val valueBoolean: Boolean? = null,
        val valueReference: Reference? = null,
        val valueCoding: Coding? = null,
        val valuePeriod: Period? = null,
        val timing: Timing? = null,
        val valueUrl: String? = null,
        val valueBase64Binary: String? = null
) : KeepFields, Serializable {
    /**
     * Compare Extension.url with value, not with the constant name. For example, url should equal
     * Urls.CONDITION_ORIGIN.value, and valueOf looks up by the name CONDITION_ORIGIN, not by the
     * url.
     */
    enum class Urls(
            val value: String
    ) {
        /**
         * After StructureDefinition/, the url path starts with ega- for the EGA_ constants and
         * with the resource name, in varying case, for the rest. Every url ends in -en.
         */
        EGA_META_SOURCE("http://fhir.ega.de/StructureDefinition/ega-metasource-en"),
        ACTIVITY_DEFINITION_COST_ABSORPTION("http://fhir.ega.de/StructureDefinition/activitydefinition-costabsorption-en"),
        ACTIVITY_DEFINITION_REASON("http://fhir.ega.de/StructureDefinition/activitydefinition-reason-en"),
        ACTIVITY_DEFINITION_TIMING_TEXT("http://fhir.ega.de/StructureDefinition/activitydefinition-timingtimingtext-en"),
        ACTIVITY_DEFINITION_AGE_TEXT("http://fhir.ega.de/StructureDefinition/activitydefinition-agetext-en"),
        ACTIVITY_DEFINITION_RECOMMENDED_CHECKUP("http://fhir.ega.de/StructureDefinition/activitydefinition-recommendedcheckup-en"),
        ALLERGY_INTOLERANCE_SOURCE("http://fhir.ega.de/StructureDefinition/allergyintolerance-source-en"),
        EGA_TARGET_DISEASE("http://fhir.ega.de/StructureDefinition/ega-targetdisease-en"),
        EGA_MEDICATION_PLAN_CURRENT_PAGE("http://fhir.ega.de/StructureDefinition/ega-medplancurrentpage-en"),
        MEDICATION_DIVISIBILITY("http://fhir.ega.de/StructureDefinition/medication-divisibility-en"),
        MEDICATION_ADMINISTRATION_DOSAGE_TIMING("http://fhir.ega.de/StructureDefinition/medicationadministration-dosagetiming-en"),
        /**
         * These Composition urls start with a capital C, while COMPOSITION_PRINT_INDICATOR uses
         * lowercase composition. String comparison is case-sensitive, so the exact text must be
         * kept.
         */
        COMPOSITION_MEDICATION_PLAN_PERIOD("http://fhir.ega.de/StructureDefinition/Composition-medplanperiod-en"),
        COMPOSITION_MEDICATION_PLAN_VERSION("http://fhir.ega.de/StructureDefinition/Composition-medplanversion-en"),
        COMPOSITION_MEDICATION_PLAN_TOTAL_PAGES("http://fhir.ega.de/StructureDefinition/Composition-medplantotalpages-en"),
        COMPOSITION_MEDICATION_PLAN_PATCH_NUMBER("http://fhir.ega.de/StructureDefinition/Composition-medplanpatchnumber-en"),
        COMPOSITION_MEDICATION_PLAN_BARCODE("http://fhir.ega.de/StructureDefinition/Composition-medplanbarcode-en"),
        COMPOSITION_COUNTRY_CODE("http://fhir.ega.de/StructureDefinition/Composition-countrycode-en"),
        COMPOSITION_GEM_IDENTIFIER("http://fhir.ega.de/StructureDefinition/Composition-gemidentifier-en"),
        COMPOSITION_IDENTIFICATION_NAME("http://fhir.ega.de/StructureDefinition/Composition-identificationname-en"),
        COMPOSITION_SAVE_LOCATION("http://fhir.ega.de/StructureDefinition/Composition-savelocation-en"),
        COMPOSITION_OA_COMMENT("http://fhir.ega.de/StructureDefinition/Composition-oacomment-en"),
        COMPOSITION_EMP_AMTS("http://fhir.ega.de/StructureDefinition/Composition-empamts-en"),
        CONDITION_ASSERTING_ORGANIZATION("http://fhir.ega.de/StructureDefinition/condition-assertingOrganization-en"),
        CONDITION_DURATION("http://fhir.ega.de/StructureDefinition/condition-duration-en"),
        CONDITION_ORIGIN("http://fhir.ega.de/StructureDefinition/condition-origin-en"),
        ENCOUNTER_SUB_PERIOD("http://fhir.ega.de/StructureDefinition/encounter-subperiod-en"),
        ENCOUNTER_DISCHARGE_DEPARTMENT("http://fhir.ega.de/StructureDefinition/encounter-dischargedepartment-en"),
        ENCOUNTER_DEPARTMENT("http://fhir.ega.de/StructureDefinition/encounter-department-en"),
        ENCOUNTER_ADMIT_SOURCE_RESOURCE("http://fhir.ega.de/StructureDefinition/encounter-admitsourceresource-en"),
        MEDICATION_STATEMENT_CHANGE_DATE("http://fhir.ega.de/StructureDefinition/medicationstatement-changedate-en"),
        MEDICATION_STATEMENT_INDICATOR_ARCHIVED("http://fhir.ega.de/StructureDefinition/medicationstatement-indicatorarchived-en"),
        MEDICATION_STATEMENT_BMP_INDICATOR("http://fhir.ega.de/StructureDefinition/medicationstatement-bmpindicator-en"),
        MEDICATION_STATEMENT_LT_MED("http://fhir.ega.de/StructureDefinition/medicationstatement-ltmed-en"),
        PRACTITIONER_ORGANIZATION("http://fhir.ega.de/StructureDefinition/practitioner-organization-en"),

        // Print View/
        COMPOSITION_PRINT_INDICATOR("http://fhir.ega.de/StructureDefinition/composition-printindicator-en"),
        /**
         * This last constant has no trailing comma. A constant added after it needs a comma here,
         * and any members added to the enum body need a semicolon after the entries.
         */
        PATIENT_GENDER_PRINT_INDICATOR("http://fhir.ega.de/StructureDefinition/patient-genderprintindicator-en")
    }
}
