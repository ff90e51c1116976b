/*
 * Lists the events of the all-input medication scan screen; onDismissBottomSheet defaults
 * requestRefresh to false, so callers may leave it out.
 */
package com.ibm.health.ega.ui.medication.entryflow.scan.allinput

import com.ibm.health.common.android.utils.BaseEvents

interface MedicationScanAllInputEvents: BaseEvents {
    fun onOpenAddToActiveMedicationAlert(medicationId: String, name: String)
    fun onOpenRemoveActiveMedicationAlert(medicationId: String)
    fun onNavigateToMedicationTab()
    fun onDismissBottomSheet(requestRefresh: Boolean = false)
}
