/*
 * Decides how errors from the network layer, scanners and medication plan parsing are handled and
 * shown. onError sends a lost sign-in to a re-login, and for HTTP 401 failures it replaces the
 * positive action before handing over to the inherited handling. getErrorResult turns the same
 * network errors into result codes, and the logout publishing reuses them. provideErrorDialog maps
 * each known exception type to a message dialog built from string resources, with all dialogs
 * sharing one cancelable flag, and returns null for everything else. onCriticalError uses a
 * feature flag to choose between forwarding critical errors at once and tying the forwarding to
 * the positive button.
 */
package com.ibm.health.ega.ui.common.errorhandling

import androidx.fragment.app.DialogFragment
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.medicationplanxml.parser.MedicationPlanXMLParserException
import com.ibm.ega.medicationplanxml.usecase.exceptions.MedicationPlanXMLUseCaseException
import com.ibm.health.ega.ui.EgaModule
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.errorhandling.CriticalErrorResponse
import com.ibm.health.ui.errorhandling.CriticalException
import com.ibm.health.ui.errorhandling.ErrorHandler
import com.ibm.health.ui.errorhandling.ErrorResult
import com.ibm.health.ui.errorhandling.OnErrorResponse
import com.ibm.health.ui.errorhandling.dialogShouldBeCancelable
import com.ibm.health.ui.errorhandling.getNegativeButtonText
import io.ktor.http.HttpStatusCode

object EgaErrorHandler : ErrorHandler {

    /**
     * Branch order matters. The sign-in check runs first, and only 401 request failures get the
     * replaced positive action. Any other request failure goes to the plain delegation.
     */
    override fun onError(throwable: Throwable, positiveAction: ((DialogFragment) -> Unit)?, negativeAction: ((DialogFragment) -> Unit)?): OnErrorResponse {
        return when {
            // No dialog is shown here: a re-login is triggered with an empty callback, and the
            // given positive and negative actions are never used.
            throwable is NetworkError.UserNotSignedInException -> {
                EgaModule.instance.triggerReLogin(true, {})
                OnErrorResponse.AbortHandling
            }
            // For a 401 the caller's positiveAction is dropped, and the positive button publishes
            // a logout with the session-expired code instead.
            throwable is NetworkError.RequestFailedException && throwable.error.code == HttpStatusCode.Unauthorized.value -> {
                // getErrorResult yields SESSION_EXPIRED for a 401, so the GENERAL_ERROR fallback
                // is never reached on this path.
                super.onError(
                    throwable = throwable,
                    positiveAction = {
                        EgaModule.instance.publishLogoutOrFail((getErrorResult(throwable) ?: ErrorResult.GENERAL_ERROR).code)
                    },
                    negativeAction = negativeAction
                )
            }
            else -> {
                super.onError(
                    throwable = throwable,
                    positiveAction = positiveAction,
                    negativeAction = negativeAction
                )
            }
        }
    }

    /**
     * When ForwardCriticalErrorsToHostApp is active, the logout is published at once and handling
     * stops. Otherwise publishing waits for the response's custom positive action.
     */
    override fun onCriticalError(criticalException: CriticalException, errorResult: ErrorResult): CriticalErrorResponse =
        if (EgaFeatureConfigProvider.checkIfActivated(EgaFeature.ForwardCriticalErrorsToHostApp)) {
            EgaModule.instance.publishLogoutOrFail(errorResult.code)
            CriticalErrorResponse.AbortHandling
        } else {
            CriticalErrorResponse.ContinueWithCustomPositiveAction {
                EgaModule.instance.publishLogoutOrFail(errorResult.code)
            }
        }

    /**
     * For example, a RequestFailedException with code 401 maps to SESSION_EXPIRED, one with code
     * 500 maps to GENERAL_ERROR, and an unrelated exception such as FileTooLargeException maps to
     * null.
     */
    override fun getErrorResult(throwable: Throwable): ErrorResult? {
        return when {
            throwable is NetworkError.UserNotSignedInException -> ErrorResult.SESSION_EXPIRED
            throwable is NetworkError.RequestFailedException -> if (throwable.error.code == HttpStatusCode.Unauthorized.value) ErrorResult.SESSION_EXPIRED else ErrorResult.GENERAL_ERROR
            else -> null
        }
    }

    override fun provideErrorDialog(
        throwable: Throwable,
        positiveAction: ((DialogFragment) -> Unit)?,
        negativeAction: ((DialogFragment) -> Unit)?
    ): EgaDialog.Message? {
        // Computed once from the supplied actions and shared by every dialog below.
        val cancelable = dialogShouldBeCancelable(positiveAction, negativeAction)

        // The first matching branch wins, so types are tested in this order and a throwable gets
        // at most one dialog.
        return when {
            // A request failure other than 401 returns null here and never reaches the later
            // branches. Every non-null dialog passes the caller's actions through unchanged.
            throwable is NetworkError.RequestFailedException -> if (throwable.error.code == HttpStatusCode.Unauthorized.value) EgaDialog.Message(
                titleRes = R.string.ega_error_session_expired_title,
                messageRes = R.string.ega_error_session_expired_message,
                negativeButtonText = getNegativeButtonText(negativeAction),
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                cancelable = cancelable
            ) else null
            // Title and message come from string resources, and the negative button text is
            // derived from negativeAction.
            throwable is FileTooLargeException -> EgaDialog.Message(
                titleRes = R.string.ega_file_size_to_large_alert_title,
                messageRes = R.string.ega_file_size_to_large_alert_message,
                negativeButtonText = getNegativeButtonText(negativeAction),
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                cancelable = cancelable
            )
            throwable is RecoveryKeyValidationException -> EgaDialog.Message(
                titleRes = R.string.ega_registration_key_entry_error_title,
                messageRes = R.string.ega_registration_key_entry_error_message,
                negativeButtonText = getNegativeButtonText(negativeAction),
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                cancelable = cancelable
            )
            throwable is QRCodeNotRecognizedException -> EgaDialog.Message(
                titleRes = R.string.ega_error_scan_qr_code_not_recognized_title,
                messageRes = R.string.ega_error_scan_qr_code_not_recognized_message,
                negativeButtonText = getNegativeButtonText(negativeAction),
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                cancelable = cancelable
            )
            // Unlike the QR branch above, this dialog has only a message and no title.
            throwable is QRCodeTimeoutException -> EgaDialog.Message(
                messageRes = R.string.ega_error_scan_qr_code_not_found_message,
                negativeButtonText = getNegativeButtonText(negativeAction),
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                cancelable = cancelable
            )
            throwable is PZNNotFoundException -> EgaDialog.Message(
                titleRes = R.string.ega_medication_error_pzn_title,
                messageRes = R.string.ega_medication_error_pzn_message,
                negativeButtonText = getNegativeButtonText(negativeAction),
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                cancelable = cancelable
            )
            // Uses the same title as the PZN not-found dialog but has its own message.
            throwable is PZNScanTimeoutException -> EgaDialog.Message(
                titleRes = R.string.ega_medication_error_pzn_title,
                messageRes = R.string.ega_medication_error_time,
                negativeButtonText = getNegativeButtonText(negativeAction),
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                cancelable = cancelable
            )
            // From here down, the medication plan dialogs carry only a message, with no title.
            throwable is MedicationPlanFirstPageMissingException -> EgaDialog.Message(
                messageRes = R.string.ega_medication_plan_error_first_page_not_scanned,
                negativeButtonText = getNegativeButtonText(negativeAction),
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                cancelable = cancelable
            )
            throwable is MedicationPlanScanTimeoutException -> EgaDialog.Message(
                messageRes = R.string.ega_medication_plan_code_not_found,
                negativeButtonText = getNegativeButtonText(negativeAction),
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                cancelable = cancelable
            )
            // Deserialization failures use the same message as the missing-field parser exceptions
            // handled further down.
            throwable is MedicationPlanXMLParserException.DeserializeException -> EgaDialog.Message(
                messageRes = R.string.ega_medication_plan_error_invalid_data_scanned,
                negativeButtonText = getNegativeButtonText(negativeAction),
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                cancelable = cancelable
            )
            // A page scanned twice gets its own message, separate from the different-plans case
            // below.
            throwable is MedicationPlanXMLParserException.DuplicatePageException -> EgaDialog.Message(
                messageRes = R.string.ega_medication_plan_error_page_already_scanned,
                negativeButtonText = getNegativeButtonText(negativeAction),
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                cancelable = cancelable
            )
            throwable is MedicationPlanXMLParserException.DifferentPlansException -> EgaDialog.Message(
                messageRes = R.string.ega_medication_plan_error_wrong_plan_scanned,
                negativeButtonText = getNegativeButtonText(negativeAction),
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                cancelable = cancelable
            )
            // Each of these four parser exceptions yields the same invalid-data message as a
            // deserialization failure.
            throwable is MedicationPlanXMLParserException.MissingPageCountException || throwable is MedicationPlanXMLParserException.MissingIdException || throwable is MedicationPlanXMLParserException.MissingCurrentPageExcption || throwable is MedicationPlanXMLParserException.MissingPageCountExcption -> EgaDialog.Message(
                messageRes = R.string.ega_medication_plan_error_invalid_data_scanned,
                negativeButtonText = getNegativeButtonText(negativeAction),
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                cancelable = cancelable
            )
            throwable is MedicationPlanXMLUseCaseException.NotCompleteException -> {
                // an incomplete plan gets no dialog
                null
            }
            else -> null
        }
    }
}
