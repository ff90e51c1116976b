package com.ibm.health.ega.ui.medication.entryflow

/**
 * Whether the medication entry flow creates a new medication or updates an existing one.
 */
enum class MedicationState {
    CREATE,
    UPDATE
}
