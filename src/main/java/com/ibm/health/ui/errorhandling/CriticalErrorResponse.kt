/*
 * Answers a handler gives from onCriticalError: go on, stop, or go on with a replacement positive
 * dialog action.
 */
package com.ibm.health.ui.errorhandling

import androidx.fragment.app.DialogFragment

sealed class CriticalErrorResponse {
    object Continue : CriticalErrorResponse()
    object AbortHandling : CriticalErrorResponse()
    data class ContinueWithCustomPositiveAction(val positiveAction: (DialogFragment) -> Unit) : CriticalErrorResponse()
}
