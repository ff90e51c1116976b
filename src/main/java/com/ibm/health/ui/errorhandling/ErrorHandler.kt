/*
 * Contract for error handlers, where only provideErrorDialog must be implemented. onError asks it
 * for a dialog and wraps the answer, onCriticalError defaults to Continue and getErrorResult to
 * null.
 */
package com.ibm.health.ui.errorhandling

import androidx.fragment.app.DialogFragment
import com.ibm.health.ui.dialog.EgaDialog

interface ErrorHandler {
    fun onCriticalError(
        criticalException: CriticalException,
        errorResult: ErrorResult
    ): CriticalErrorResponse = CriticalErrorResponse.Continue

    fun onError(
        throwable: Throwable,
        positiveAction: ((DialogFragment) -> Unit)?,
        negativeAction: ((DialogFragment) -> Unit)?
    ): OnErrorResponse {
        // A null dialog means this handler has no message for the error, so handling continues
        // without one.
        val dialog = provideErrorDialog(throwable, positiveAction, negativeAction)
        return if (dialog != null) OnErrorResponse.ContinueWithDialog(dialog) else OnErrorResponse.Continue
    }

    fun provideErrorDialog(
        throwable: Throwable,
        positiveAction: ((DialogFragment) -> Unit)? = null,
        negativeAction: ((DialogFragment) -> Unit)? = null
    ): EgaDialog.Message?

    fun getErrorResult(throwable: Throwable): ErrorResult? = null
}
