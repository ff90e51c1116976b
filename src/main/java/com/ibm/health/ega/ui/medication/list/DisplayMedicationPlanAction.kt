/*
 * Click action for a MedicationFragment. It starts the plan detail activity when it has a plan id,
 * and otherwise pushes the plan-loading bottom sheet through the fragment's navigator.
 */
package com.ibm.health.ega.ui.medication.list

import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.ega.ui.medication.plan.details.MedicationPlanDetailActivity
import com.ibm.health.ega.ui.medication.plan.select.MedicationPlanLoadBottomSheetNav

/**
 * Action which shows [MedicationPlanDetailActivity] if given [medicationPlanId] is not null.
 */
internal class DisplayMedicationPlanAction(private val medicationPlanId: String?, private val fragment: MedicationFragment) : () -> Unit {

    override fun invoke() {
        val context = fragment.activity
        // A fragment with no activity also falls back to the bottom sheet, so createIntent only
        // ever gets a non-null context. For example, an id with a null activity still pushes the
        // sheet.
        if (medicationPlanId == null || context == null) {
            fragment.findNavigator().push(MedicationPlanLoadBottomSheetNav())
        } else {
            fragment.startActivity(MedicationPlanDetailActivity.createIntent(context, medicationPlanId))
        }
    }

}
