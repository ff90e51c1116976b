package com.ibm.health.ui.navigation

import com.ibm.health.common.android.utils.BaseEvents

/**
 * Communication from the view model to the ui in a one shot manner. Every event is called exactly once on the UI to
 * trigger navigation or actions (like vibrate or opening an alert dialog).
 */
interface BaseScreenFlowEvents : BaseEvents {
    /** Return from the flow to the previous state. */
    fun onDone()

    /** Return from the flow in case of an error. */
    fun onAbort(error: Throwable? = null)
}
