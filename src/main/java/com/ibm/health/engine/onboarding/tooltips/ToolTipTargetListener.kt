/*
 * Hands a found target view and the circle flag to the mask view; the cast throws unless it is a
 * ToolTipMaskView.
 */
package com.ibm.health.engine.onboarding.tooltips

import android.view.View

internal class ToolTipTargetListener(private val view: View, private val isCircle: Boolean) : (View) -> Unit {
    override fun invoke(targetView: View) {
        (view as ToolTipMaskView).setTargetView(targetView, isCircle)
    }
}
