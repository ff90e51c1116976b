/*
 * Callbacks the presenter drives: show a loaded medication, set the bottom bar state and navigate
 * on; sheet behaviour comes from BottomSheetDelegate.
 */
package com.ibm.health.ega.ui.medication.entryflow.scan.resultdescription

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.medication.entryflow.MedicationEntity
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate

interface MedicationScanResultDescriptionView : BaseEvents, BottomSheetDelegate {
    fun showMedication(medication: MedicationEntity)
    /**
     * The id may be null and is passed through unchanged.
     */
    fun navigateToMedicationScanAllInputView(medicationId: String?)
    fun setBottomBarState(state: BottomSheet.BottomBarState)
}
