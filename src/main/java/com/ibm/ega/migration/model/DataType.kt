package com.ibm.ega.migration.model

/**
 * Supported data types being used within EGA
 */
enum class DataType(val isUnsafeMigratedType: Boolean = false) {
    /**
     * Entries without an argument default to isUnsafeMigratedType false; only Document and
     * MedicationPlan set it true.
     */
    Event,
    Anamnesis,
    Appointment,
    /**
     * Data of this type may have been migrated unsafely
     */
    Document(true),
    EmergencyData,
    Immunization,
    Medication,
    /**
     * Data of this type may have been migrated unsafely
     */
    MedicationPlan(true),
    MedicationPlanTracking,
    Notification,
    Organization,
    Practitioner,
    Procedure,
    Suggestion,
    ExtendedCoreData
}
