package com.ibm.health.ega.ui.medication.plan.details

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView

/**
 * Screen for a single medication plan, with base events, loading state and dialog display.
 */
interface MedicationPlanDetailView: BaseEvents, LoadingView, DialogView {

    /**
     * Passed to the mapper when the plan details are built.
     */
    val medicationPlanLabel: String

    /**
     * This method is called after the medication plan was removed successfully.
     */
    fun onMedicationPlanDeleted()

    /**
     * This method is called once the removal of the intake tracking information has been started.
     */
    fun onTrackingInformationDeleted()

    /**
     * This method shows the medication plan details to the user and fills the title.
     */
    fun showMedicationPlan(title: String?, detailsJson: String)
}
