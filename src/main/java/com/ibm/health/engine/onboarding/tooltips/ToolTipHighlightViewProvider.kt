/*
 * Asks the host activity, on each call, for the view to highlight at one fixed step.
 */
package com.ibm.health.engine.onboarding.tooltips

import android.view.View

internal class ToolTipHighlightViewProvider(
    private val dialogInterface: ToolTipDialogInterface,
    private val step: Int
) : () -> View? {
    override fun invoke(): View? {
        return dialogInterface.getToolTipHighlightViewFor(step)
    }
}
