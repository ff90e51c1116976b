/*
 * Turns a throwable into an error dialog message or an ErrorResult category using ordered when
 * branches, where the first match wins. provideErrorDialog picks title and message strings for
 * each kind of error and passes the caller's actions through unchanged. getErrorResult maps the
 * same kinds to ErrorResult codes. Both fall back to null for unmatched throwables, which
 * ErrorHandler.onError turns into a plain Continue.
 */
package com.ibm.health.ui.errorhandling

import androidx.fragment.app.DialogFragment
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.util.takeIfNoInternetConnection
import com.ibm.health.ui.util.takeIfUnstableConnection
import com.ibm.ibmhealth_ui_common.R
import io.ktor.client.plugins.HttpRequestTimeoutException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException
import okhttp3.internal.http2.StreamResetException

object CommonErrorHandler : ErrorHandler {

    override fun provideErrorDialog(
        throwable: Throwable,
        positiveAction: ((DialogFragment) -> Unit)?,
        negativeAction: ((DialogFragment) -> Unit)?
    ): EgaDialog.Message? {
        // Computed once for all branches. With both actions null, as in a purely informative
        // dialog, this is true and the user can dismiss the dialog; passing either action makes it
        // non-cancelable, so a button must be used.
        val isCancelable = dialogShouldBeCancelable(positiveAction, negativeAction)
        return when {
            // True only when the helper hands back this same throwable; a null or different result
            // fails because throwable itself is non-null. It is checked before the type tests, so
            // a matching timeout gets the internet dialog instead.
            throwable == throwable.takeIfNoInternetConnection() -> {
                EgaDialog.Message(
                    titleRes = R.string.hui_error_internet_connection_title_common,
                    messageRes = R.string.hui_error_internet_connection_message_common,
                    negativeButtonText = getNegativeButtonText(negativeAction),
                    positiveAction = positiveAction,
                    negativeAction = negativeAction,
                    cancelable = isCancelable
                )
            }
            // Same identity test with the unstable-connection helper, reached only after the
            // no-internet check failed.
            throwable == throwable.takeIfUnstableConnection() -> {
                EgaDialog.Message(
                    titleRes = R.string.hui_error_slow_connection_title,
                    messageRes = R.string.hui_error_slow_connection_message,
                    negativeButtonText = getNegativeButtonText(negativeAction),
                    positiveAction = positiveAction,
                    negativeAction = negativeAction,
                    cancelable = isCancelable
                )
            }
            // Stream resets and protocol errors get the generic connection wording, not the
            // timeout wording below.
            throwable is StreamResetException || throwable is ProtocolException -> {
                EgaDialog.Message(
                    titleRes = R.string.hui_error_connection_title_common,
                    messageRes = R.string.hui_error_connection_message_common,
                    negativeButtonText = getNegativeButtonText(negativeAction),
                    positiveAction = positiveAction,
                    negativeAction = negativeAction,
                    cancelable = isCancelable
                )
            }
            // Socket, Ktor request and java.util.concurrent timeouts all share one timeout
            // message.
            throwable is SocketTimeoutException ||
                    throwable is HttpRequestTimeoutException ||
                    throwable is TimeoutException -> {
                EgaDialog.Message(
                    titleRes = R.string.hui_error_timeout_title_common,
                    messageRes = R.string.hui_error_timeout_message_common,
                    negativeButtonText = getNegativeButtonText(negativeAction),
                    positiveAction = positiveAction,
                    negativeAction = negativeAction,
                    cancelable = isCancelable
                )
            }
            throwable is InactivityDuringRegistrationException -> {
                EgaDialog.Message(
                    titleRes = R.string.hui_error_session_expired_title_common,
                    messageRes = R.string.hui_error_session_expired_message_common,
                    negativeButtonText = getNegativeButtonText(negativeAction),
                    positiveAction = positiveAction,
                    negativeAction = negativeAction,
                    cancelable = isCancelable
                )
            }
            // Unlike the other branches, both button texts are fixed here, so the cancel text is
            // set even when negativeAction is null.
            throwable is NoFileViewerInstalledException -> {
                EgaDialog.Message(
                    titleRes = R.string.hui_alert_share_title_common,
                    messageRes = R.string.hui_error_no_viewer_message_common,
                    positiveButtonText = R.string.hui_error_no_viewer_positive_button_common,
                    negativeButtonText = R.string.hui_cancel_common,
                    positiveAction = positiveAction,
                    negativeAction = negativeAction,
                    cancelable = isCancelable
                )
            }
            else -> null
        }
    }

    /**
     * Order differs from provideErrorDialog: session expiry is tested first, and the
     * unstable-connection helper is not consulted, so such a throwable gets CONNECTION_ERROR only
     * if it also matches a condition below.
     */
    override fun getErrorResult(throwable: Throwable): ErrorResult? =
        when {
            throwable is InactivityDuringRegistrationException -> {
                ErrorResult.SESSION_EXPIRED
            }
            throwable == throwable.takeIfNoInternetConnection() ||
                    throwable is SocketTimeoutException ||
                    throwable is StreamResetException ||
                    throwable is ProtocolException ||
                    throwable is HttpRequestTimeoutException ||
                    throwable is TimeoutException -> {
                ErrorResult.CONNECTION_ERROR
            }
            else -> null
        }
}
