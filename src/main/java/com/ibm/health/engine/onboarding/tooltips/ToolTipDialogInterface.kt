/*
 * Host callbacks: a highlight view for each step, which may be null, and a notice when the
 * tooltips end.
 */
package com.ibm.health.engine.onboarding.tooltips

import android.view.View

interface ToolTipDialogInterface {
    fun getToolTipHighlightViewFor(step: Int): View?
    fun onToolTipsFinished()
}
