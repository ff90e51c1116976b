/*
 * Engine-specific error handling: a critical error is answered with a custom positive action that
 * requests an engine logout carrying the error code. Export share and export file exceptions get
 * technical-error dialogs with their own messages, while any other throwable yields null, so this
 * handler supplies no dialog for it.
 */
package com.ibm.health.engine.errorhandling

import androidx.fragment.app.DialogFragment
import com.ibm.health.contract.dataexport.DataExportFileException
import com.ibm.health.contract.dataexport.DataExportShareException
import com.ibm.health.contract.contractDeps
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.errorhandling.CriticalErrorResponse
import com.ibm.health.ui.errorhandling.CriticalException
import com.ibm.health.ui.errorhandling.ErrorHandler
import com.ibm.health.ui.errorhandling.ErrorResult
import com.ibm.health.ui.errorhandling.dialogShouldBeCancelable
import com.ibm.health.ui.errorhandling.getNegativeButtonText
import com.ibm.ibmhealth_ui_common.R

object EngineErrorHandler : ErrorHandler {
    override fun onCriticalError(
        criticalException: CriticalException,
        errorResult: ErrorResult,
    ): CriticalErrorResponse =
        CriticalErrorResponse.ContinueWithCustomPositiveAction {
            contractDeps.healthEngine.onEngineLogoutRequest(errorResult.code)
        }

    override fun provideErrorDialog(
        throwable: Throwable,
        positiveAction: ((DialogFragment) -> Unit)?,
        negativeAction: ((DialogFragment) -> Unit)?,
    ): EgaDialog.Message? {
        // Cancelability is computed once from the two actions and shared by both dialog branches.
        val dialogShouldBeCancelable = dialogShouldBeCancelable(positiveAction, negativeAction)
        return when {
            throwable is DataExportShareException -> EgaDialog.Message(
                titleRes = R.string.hui_error_app_technical_title,
                messageRes = com.ibm.health.engine.R.string.engine_settings_export_error_message,
                negativeButtonText = getNegativeButtonText(negativeAction),
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                cancelable = dialogShouldBeCancelable,
            )
            throwable is DataExportFileException -> EgaDialog.Message(
                titleRes = R.string.hui_error_app_technical_title,
                messageRes = com.ibm.health.engine.R.string.engine_alert_export_save_error_message,
                negativeButtonText = getNegativeButtonText(negativeAction),
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                cancelable = dialogShouldBeCancelable,
            )
            else -> null
        }
    }
}
