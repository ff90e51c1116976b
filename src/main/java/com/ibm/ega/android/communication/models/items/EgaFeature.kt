/*
 * Defines a closed set of feature identifiers, each a singleton object holding a fixed string,
 * plus Unknown for strings outside that set. The companion exposes the known objects through
 * values and turns strings back into features with valueOf. When the inherited lookup returns
 * null, valueOf builds an Unknown around the input, so callers get an EgaFeature rather than null.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.utils.SealedValue
import com.ibm.health.common.utils.SealedValueCompanion

/**
 * Each subclass hands its string up to SealedValue, so the string, not the Kotlin object name, is
 * what identifies a feature.
 */
sealed class EgaFeature(value: String) : SealedValue<String>(value) {

    object Timeline : EgaFeature("TIMELINE")

    /**
     * The string uses the digit form APP2APP, which differs from the object name.
     */
    object AppToApp : EgaFeature("APP2APP")

    object PractitionerSearch : EgaFeature("PRACTITIONER_SEARCH")

    object BasicData : EgaFeature("BASICDATA")

    object ImmunizationRecommendations : EgaFeature("IMMUNIZATION_RECOMMENDATIONS")

    object ImmunizationStatus : EgaFeature("IMMUNIZATION_STATUS")

    object CheckupRecommendations : EgaFeature("CHECKUP_RECOMMENDATIONS")

    object CheckupStatus : EgaFeature("CHECKUP_STATUS")

    object MedicalId : EgaFeature("MEDICAL_ID")

    object MedicationActiveMedication : EgaFeature("MEDICATION_ACTIVE_MEDICATION")

    object MedicationAddActiveMedication : EgaFeature("MEDICATION_ADD_ACTIVE_MEDICATION")

    object MedicationReminders : EgaFeature("MEDICATION_REMINDERS")

    object MedicationRemindersSnooze : EgaFeature("MEDICATION_REMINDERS_SNOOZE")

    object MedicationRemindersIndividual : EgaFeature("MEDICATION_REMINDERS_INDIVIDUAL")

    object MedicationInteractions : EgaFeature("MEDICATION_INTERACTIONS")

    object MedicationInteractionsFood : EgaFeature("MEDICATION_INTERACTIONS_FOOD")

    /**
     * The object name says Interaction, singular, but the string uses the same
     * MEDICATION_INTERACTIONS prefix as the food and genes entries.
     */
    object MedicationInteractionDrugs : EgaFeature("MEDICATION_INTERACTIONS_DRUGS")

    object MedicationInteractionGenes : EgaFeature("MEDICATION_INTERACTIONS_GENES")

    object DxEpaEga : EgaFeature("DX_EPA_EGA")

    object DocxEgaToEpa : EgaFeature("DOCX_EGA_TO_EPA")

    object Document : EgaFeature("DOCUMENT")

    object Immunization : EgaFeature("IMMUNIZATION")

    object MedicationDispense : EgaFeature("MEDICATION_DISPENSE")

    object MedicationPlan : EgaFeature("MEDICATION_PLAN")

    object Procedure : EgaFeature("PROCEDURE")

    object EncryptionModeGcm : EgaFeature("ENCRYPTION_MODE_GCM")

    /**
     * The object name says Ambulance, but the string is AMBULANT_CLAIM, so lookups must use that
     * spelling.
     */
    object AmbulanceClaim : EgaFeature("AMBULANT_CLAIM")

    object HospitalClaim : EgaFeature("HOSPITAL_CLAIM")

    object DentalClaim : EgaFeature("DENTAL_CLAIM")

    object DisabilityCondition : EgaFeature("DISABILITY_CONDITION")

    object DisabilityConditionAppointmentSuggestion : EgaFeature("DISABILITY_CONDITION_APPOINTMENT_SUGGESTION")

    object Appointment : EgaFeature("APPOINTMENT")

    object CareProviders : EgaFeature("CAREPROVIDERS")

    object Claims : EgaFeature("CLAIMS")

    object InsuranceInterface : EgaFeature("INSURANCE_INTERFACE")

    object PractitionerList : EgaFeature("PRACTITIONER_LIST")

    object PractitionerListGeneration : EgaFeature("PRACTITIONER_LIST_GENERATION")

    object Checkup : EgaFeature("CHECKUP")

    object Medication : EgaFeature("MEDICATION")

    object EmergencyId : EgaFeature("EMERGENCY_ID")

    object DataSubscription : EgaFeature("DATA_SUBSCRIPTION")

    object PractitionerConnection : EgaFeature("PRACTITIONER_CONNECTION")

    object ForwardCriticalErrorsToHostApp : EgaFeature("FORWARD_CRITICAL_ERRORS_TO_HOST_APP")

    object MedicalCase : EgaFeature("MEDICAL_CASE")

    object TerminationStatus : EgaFeature("TERMINATION_STATUS")

    /**
     * The string shares no words with the object name, so this feature matches only
     * INTERACTIVE_EMPTY_VIEW_USES_INSURANCE_PERMISSION_FLOW.
     */
    object KTRPermissionOnboardingFlow :
        EgaFeature("INTERACTIVE_EMPTY_VIEW_USES_INSURANCE_PERMISSION_FLOW")

    /**
     * Unknown is a class rather than an object, so it can hold any unmatched string. For example,
     * if the inherited lookup finds no match for "NEW_FLAG", valueOf returns an Unknown holding
     * "NEW_FLAG".
     */
    class Unknown(value: String) : EgaFeature(value)

    companion object : SealedValueCompanion<EgaFeature, String> {
        // The list is built on first read rather than while the companion initialises, so the
        // nested objects are not read during EgaFeature's own class initialisation.
        override val values: List<EgaFeature> by lazy {
            // Lists all 46 objects declared above but not Unknown. A new object must also be added
            // here, or values will not include it.
            listOf(
                Timeline, AppToApp, PractitionerSearch, BasicData,
                ImmunizationRecommendations, ImmunizationStatus,
                CheckupRecommendations, CheckupStatus, MedicalId,
                MedicationActiveMedication, MedicationAddActiveMedication,
                MedicationReminders, MedicationRemindersSnooze,
                MedicationRemindersIndividual, MedicationInteractions,
                MedicationInteractionsFood, MedicationInteractionDrugs,
                MedicationInteractionGenes, DxEpaEga, DocxEgaToEpa,
                Document, Immunization, MedicationDispense, MedicationPlan,
                Procedure, EncryptionModeGcm, AmbulanceClaim,
                HospitalClaim, DentalClaim, DisabilityCondition,
                DisabilityConditionAppointmentSuggestion,
                Appointment, CareProviders, Claims, InsuranceInterface,
                PractitionerList, PractitionerListGeneration, Checkup,
                Medication, EmergencyId, DataSubscription,
                PractitionerConnection, ForwardCriticalErrorsToHostApp,
                MedicalCase, TerminationStatus,
                KTRPermissionOnboardingFlow
            )
        }

        // Unrecognised values map to Unknown instead of null
        override fun valueOf(value: String): EgaFeature =
            super.valueOf(value) ?: EgaFeature.Unknown(value)
    }
}
