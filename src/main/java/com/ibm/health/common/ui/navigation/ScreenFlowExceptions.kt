package com.ibm.health.common.ui.navigation

import kotlin.coroutines.cancellation.CancellationException

/**
 * Ends a screen flow without an error: the coroutine running the flow is cancelled.
 */
open class ScreenFlowCancellationException(message: String? = null, cause: Throwable? = null) :
    CancellationException(message) {
    init {
        cause?.let { initCause(it) }
    }
}

/** The user navigated back out of a screen. */
open class BackNavigationException(cause: Throwable? = null) :
    ScreenFlowCancellationException("Navigated back", cause)

/** The whole screen flow was left. */
open class ExitScreenFlowException(cause: Throwable? = null) :
    ScreenFlowCancellationException("Screen flow exited", cause)
