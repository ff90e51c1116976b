package com.ibm.health.ui.errorhandling

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ibm.health.common.logging.e
import com.ibm.health.common.ui.navigation.map
import com.ibm.health.common.ui.navigation.show
import com.ibm.health.common.ui.navigation.ResultNav
import com.ibm.health.ui.DialogNavigator
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.dialog.MessageDialog
import com.ibm.health.ui.dialog.MessageDialogResult
import com.ibm.health.ui.dialog.showDialog
import com.ibm.ibmhealth_ui_common.R

object SharedErrorHandler {

    /**
     * CommonErrorHandler is present from the start. Since this is a set, registering the same
     * handler twice has no effect.
     */
    private val subErrorHandlers = mutableSetOf<ErrorHandler>(CommonErrorHandler)
    private val uncaughtErrorHandlers = mutableSetOf<(Throwable) -> Unit>()
    var primaryCriticalErrorHandler: ErrorHandler? = null

    fun registerErrorHandler(handler: ErrorHandler) {
        subErrorHandlers += handler
    }

    fun registerUncaughtErrorHandler(handler: (Throwable) -> Unit) {
        uncaughtErrorHandlers += handler
    }

    /**
     * Does nothing if no uncaught handler has been registered.
     */
    fun captureError(error: Throwable) = uncaughtErrorHandlers.forEach { it(error) }

    /**
     * Global error handling entry point.
     *
     * @param fragmentManager Fragment manager that could be used to show a dialog during error handling.
     * @param error Error to be handled.
     * @param positiveAction Action to be invoked if a of 'positive' button triggers action.
     * (negative button is automatically added if needed and proper action connected)
     * @param negativeAction Action to be invoked if a of 'negative' button triggers action.
     */
    fun onError(
        fragmentManager: FragmentManager,
        error: Throwable,
        positiveAction: (DialogFragment.() -> Unit)? = null,
        negativeAction: (DialogFragment.() -> Unit)? = null
    ) {
        when (val response = error.onError(
            positiveAction = positiveAction,
            negativeAction = negativeAction
        )) {
            // Neither of these responses shows a dialog.
            OnErrorResponse.Continue,
            OnErrorResponse.AbortHandling -> Unit
            is OnErrorResponse.ContinueWithDialog -> showDialog(response.dialog, fragmentManager)
        }
    }

    /**
     * Global error handling entry point. Returns result as a ResultNav.
     *
     * @param navigator Navigator that could be used to show a dialog during error handling.
     * @param error Error to be handled.
     */
    fun errorDialog(
        navigator: DialogNavigator,
        error: Throwable
    ): ResultNav<MessageDialogResult>? =
        when (val response = error.onError(positiveAction = {})) {
            OnErrorResponse.Continue,
            OnErrorResponse.AbortHandling -> null
            is OnErrorResponse.ContinueWithDialog -> {
                // The dialog cannot be dismissed, so the user must pick a button. If the handler
                // gave no positive text, the primary button falls back to a generic OK label.
                val dialog = MessageDialog(
                    titleRes = response.dialog.titleRes,
                    messageRes = response.dialog.messageRes,
                    messageParameter = response.dialog.messageParameter,
                    positiveButtonText = response.dialog.positiveButtonText
                        ?: R.string.hui_ok_common,
                    negativeButtonText = response.dialog.negativeButtonText,
                    isCancelable = false
                )
                navigator.dialog(dialog = dialog).map { result ->
                    when (result) {
                        MessageDialogResult.POSITIVE -> {
                            // Actions receive a new DialogFragment as receiver, not the dialog
                            // that was shown.
                            response.dialog.positiveAction?.invoke(DialogFragment())
                        }
                        MessageDialogResult.NEGATIVE ->
                            response.dialog.negativeAction?.invoke(DialogFragment())
                        else -> Unit
                    }
                    // The result is passed through unchanged once the matching action has run.
                    result
                }
            }
        }

    /**
     * Global error handling entry point. Returns result in a suspend fashion.
     *
     * @param navigator Navigator that could be used to show a dialog during error handling.
     * @param error Error to be handled.
     */
    suspend fun coOnError(
        navigator: DialogNavigator,
        error: Throwable
    ): MessageDialogResult? = errorDialog(navigator = navigator, error = error)?.show()

    private fun Throwable.onError(
        positiveAction: (DialogFragment.() -> Unit)? = null,
        negativeAction: (DialogFragment.() -> Unit)? = null
    ): OnErrorResponse {
        // Inactivity during registration is always treated as a critical error
        var throwable: Throwable =
            if (this is InactivityDuringRegistrationException) CriticalException(this) else this
        // A critical handler may replace this, and the replacement is used both by the regular
        // handlers and by the default dialog.
        var overriddenPositiveAction = positiveAction

        // Logs the exception as received, before any CriticalException wrapping.
        e()
        when (val criticalException = throwable) {
            is CriticalException -> {
                // The primary critical error handler is notified last
                val orderedHandlers = subErrorHandlers.sortedBy { it == primaryCriticalErrorHandler }
                // sortedBy is stable, so every handler except the primary one keeps its
                // registration order. A handler returning AbortHandling stops the loop, and the
                // remaining handlers are never notified.
                orderedHandlers.forEach { handler ->
                    when (val result = handler.onCriticalError(
                        criticalException = criticalException,
                        errorResult = getErrorResult(criticalException.cause ?: criticalException)
                    )) {
                        is CriticalErrorResponse.AbortHandling -> return OnErrorResponse.AbortHandling
                        is CriticalErrorResponse.ContinueWithCustomPositiveAction -> {
                            overriddenPositiveAction = result.positiveAction
                            throwable = criticalException.cause ?: criticalException
                        }
                        else -> Unit // we have to notify other handlers
                    }
                }
                // Regular handlers then see the unwrapped cause, such as the original inactivity
                // exception, rather than the CriticalException wrapper.
                throwable = criticalException.cause ?: criticalException
            }
            else -> Unit /* Not critical error, don't do anything */
        }

        // The sequence is lazy, so handlers after the first one that answers something other than
        // Continue are never called. Handlers run in registration order, with CommonErrorHandler
        // first.
        val response = subErrorHandlers
            .asSequence()
            .map { handler ->
                handler.onError(
                    throwable = throwable,
                    positiveAction = overriddenPositiveAction,
                    negativeAction = negativeAction
                ).let { response ->
                    // If the handler hasn't recognized the error, let it try the cause.
                    if (response == OnErrorResponse.Continue && throwable.cause != null) {
                        // Only one level of cause is tried; deeper causes are never inspected.
                        handler.onError(
                            throwable = throwable.cause!!,
                            positiveAction = overriddenPositiveAction,
                            negativeAction = negativeAction
                        )
                    } else {
                        response
                    }
                }
            }
            .firstOrNull { response -> response != OnErrorResponse.Continue }

        return when (response) {
            OnErrorResponse.AbortHandling -> response
            is OnErrorResponse.ContinueWithDialog -> response
            OnErrorResponse.Continue,
            null -> {
                // The original exception is reported, not the wrapper, and only when no handler
                // recognized it before the default dialog is built.
                captureError(this)
                OnErrorResponse.ContinueWithDialog(
                    provideDefaultErrorDialog(overriddenPositiveAction, negativeAction)
                )
            }
        }
    }

    private fun provideDefaultErrorDialog(
        positiveAction: (DialogFragment.() -> Unit)?,
        negativeAction: (DialogFragment.() -> Unit)?
    ) = EgaDialog.Message(
        titleRes = R.string.hui_error_app_technical_title,
        messageRes = R.string.hui_error_app_technical_message_common,
        negativeButtonText = getNegativeButtonText(negativeAction),
        cancelable = dialogShouldBeCancelable(positiveAction, negativeAction),
        positiveAction = positiveAction,
        negativeAction = negativeAction
    )

    private fun getErrorResult(throwable: Throwable): ErrorResult {
        subErrorHandlers.forEach { handler ->
            handler.getErrorResult(throwable)?.let { return it }
        }
        // Fallback used when no handler maps the throwable; otherwise the first non-null mapping
        // wins.
        return ErrorResult.GENERAL_ERROR
    }
}
