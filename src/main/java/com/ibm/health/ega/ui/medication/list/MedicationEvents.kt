/*
 * Declares the view contract for the medication list screen, merging base, dialog, stage and
 * active-medication events with two medication-specific dialog requests.
 */
package com.ibm.health.ega.ui.medication.list

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.common.stageview.StageView
import com.ibm.health.ega.ui.medication.extension.ActiveMedicationEvents
import com.ibm.health.ega.ui.medication.model.ActiveCompositionTracking
import com.ibm.health.ui.dialog.DialogView

interface MedicationEvents :
    BaseEvents,
    DialogView,
    StageView,
    ActiveMedicationEvents {

    /**
     * Receives the active composition trackings that the dialog presents.
     */
    fun showCompositionTrackingDialog(activeCompositionTracking: List<ActiveCompositionTracking>)

    fun showDeprecatedLegacyRemindersDialog()
}
