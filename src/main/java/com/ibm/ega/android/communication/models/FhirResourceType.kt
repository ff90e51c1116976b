/*
 * Maps FHIR resource type names to enum constants.
 */
package com.ibm.ega.android.communication.models

enum class FhirResourceType(val resourceType: String) {
    ALLERGY_INTOLERANCE("AllergyIntolerance"),
    CONDITION("Condition"),
    LIST("List"),
    OBSERVATION("Observation"),
    ORGANIZATION("Organization"),
    PATIENT("Patient"),
    PRACTITIONER("Practitioner"),
    MEDICATION_STATEMENT("MedicationStatement");

    companion object {
        /**
         * Matching ignores case, so "patient" yields PATIENT; any name outside the eight listed
         * throws IllegalArgumentException rather than returning null.
         */
        fun fromString(resourceType: String): FhirResourceType {
            return FhirResourceType.values().find { it.resourceType.equals(resourceType, true) }
                ?: throw IllegalArgumentException("Unknown resourceType: $resourceType")
        }
    }
}
