/*
 * A click handler that pushes the bottom sheet given at construction, the same instance every
 * time, onto the navigator of the view's HealthEngineActivity.
 */
package com.ibm.health.ega.ui.timeline.model

import android.view.View
import com.ibm.health.contract.HealthEngineActivity
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment

internal class OpenFragmentTeaser(private val noDataImportBottomSheet: HuiBaseBottomSheetFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        view?.context?.let { it as? HealthEngineActivity }?.navigator?.push(noDataImportBottomSheet)
    }
}
