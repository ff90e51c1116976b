/*
 * Callback contract for the tooltip dialog, adding a completion signal.
 */
package com.ibm.health.engine.onboarding.tooltips

import com.elvitro.reactivestate.ErrorEvents

interface ToolTipEvents : ErrorEvents {

    fun onFinished()
}
