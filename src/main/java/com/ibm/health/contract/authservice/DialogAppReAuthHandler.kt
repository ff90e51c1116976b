/*
 * Asks the user to confirm a relogin through a non-cancelable message dialog inside an embedded
 * screen flow. Any answer but the positive one aborts that flow. Subclasses change only the
 * constructor defaults.
 */
package com.ibm.health.contract.authservice

import com.ibm.health.common.ui.navigation.ExitScreenFlowException
import com.ibm.health.ui.config.huiDeps
import com.ibm.health.ui.dialog.MessageDialog
import com.ibm.health.ui.dialog.MessageDialogResult
import com.ibm.health.ui.navigation.startIgnorableEmbeddedScreenFlow
import com.ibm.ibmhealth_ui_common.R

/**
 * The defaults are the common relogin title, message and both button texts; messageParameter is
 * passed to the dialog unchanged.
 */
open class DialogAppReAuthHandler(val titleRes: Int=R.string.hui_relogin_warning_title_common,
                                  val messageRes: Int=R.string.hui_relogin_warning_message_common,
                                  val messageParameter:String ="" ,
                                  val positiveButtonText:Int?=R.string.hui_relogin_primary_button_text_common,
                                  val negativeButtonText:Int?=R.string.hui_relogin_secondary_button_text_common) : AppReAuthHandler {
    override suspend fun triggerReAuth() {
        startIgnorableEmbeddedScreenFlow {
            val dialogNavigator = huiDeps.dialogNavigator(this)
            val dialog = MessageDialog(
                titleRes = titleRes,
                messageRes = messageRes,
                messageParameter = messageParameter,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                isCancelable = false
            )
            val result = dialogNavigator.openDialog(dialog)
            // A negative answer, or any other result that is not POSITIVE, throws
            // ExitScreenFlowException instead of returning.
            if (result != MessageDialogResult.POSITIVE) {
                throw ExitScreenFlowException()
            }
        }
    }
}
