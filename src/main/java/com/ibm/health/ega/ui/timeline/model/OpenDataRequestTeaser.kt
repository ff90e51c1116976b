/*
 * A click handler that pushes a new DataRequestBottomSheetNav when the view's context is a
 * HealthEngineActivity; otherwise it does nothing.
 */
package com.ibm.health.ega.ui.timeline.model

import android.view.View
import com.ibm.health.contract.HealthEngineActivity
import com.ibm.health.ega.ui.datarequest.datasourceselection.DataRequestBottomSheetNav

private object OpenDataRequestTeaser : (View?) -> Unit {
    override fun invoke(view: View?) {
        view?.context?.let { it as? HealthEngineActivity }?.navigator?.push(
            DataRequestBottomSheetNav()
        )
    }
}
