/*
 * Starts adding a medication by id and name, with an optional hint defaulting to null.
 */
package com.ibm.health.ega.ui.medication.extension

interface ActiveMedicationEvents {
    fun startAddToActiveMedication(medicationId: String, medicationName: String, displayHint: String? = null)
}
