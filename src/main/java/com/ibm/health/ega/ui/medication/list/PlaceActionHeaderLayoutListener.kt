/*
 * One-shot global layout listener that waits for the watched view to be measured. It then
 * unregisters itself and sets the action card as the plan header's bottom view.
 */
package com.ibm.health.ega.ui.medication.list

import android.view.View
import android.view.ViewTreeObserver

internal class PlaceActionHeaderLayoutListener(private val view: View, private val fragment: MedicationFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Passes with zero height keep the listener registered until a measured height arrives.
        if (view.viewTreeObserver.isAlive && view.measuredHeightAndState > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            fragment.binding.egaMedicationsMedicationPlanHeader.setBottomView(fragment.binding.egaMedicationsMedicationPlanActionCard)
        }
    }

}
