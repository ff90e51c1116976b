/*
 * Single callback signalling that adding a medication to active medication has completed.
 */
package com.ibm.health.ega.ui.medication.extension

interface ActiveMedicationCallBacks {
    fun onAddToActiveMedicationComplete()
}
