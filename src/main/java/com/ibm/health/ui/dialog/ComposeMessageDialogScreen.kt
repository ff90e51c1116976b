/*
 * Shows a MessageDialog as a Compose dialog and reports the user's choice as a
 * MessageDialogResult. The dialog's string and color resource ids are resolved during composition,
 * and each button or dismissal calls setScreenResult with one matching result.
 */
package com.ibm.health.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.ibm.health.ui.compose.component.dialog.HuiDialog
import com.ibm.health.ui.navigation.HuiScreenWithResult
import com.ibm.health.ui.navigation.setScreenResult
import com.ibm.ibmhealth_ui_common.R

class ComposeMessageDialogScreen(val dialog: MessageDialog): HuiScreenWithResult<MessageDialogResult> {
    @Composable
    override fun Content() {
        HuiDialog(
            title = dialog.titleRes?.let {
                // The title parameter is passed as the format argument, so the title resource can
                // hold a placeholder for it.
                stringResource(id = it, dialog.titleParameter)
            },
            message = dialog.messageRes?.let {
                stringResource(id = it, dialog.messageParameter)
            },
            positiveButtonText = dialog.positiveButtonText?.let {
                // With no custom positive label, the shared OK string is used, so the positive
                // button always has text.
                stringResource(id = it)
            } ?: stringResource(id = R.string.hui_ok_common),
            positiveActionColor = colorResource(id = dialog.positiveActionColor),
            negativeButtonText = dialog.negativeButtonText?.let {
                stringResource(id = it)
            },
            negativeActionColor = colorResource(id = dialog.negativeActionColor),
            neutralButtonText = dialog.neutralButtonText?.let {
                stringResource(id = it)
            },
            neutralActionColor = colorResource(id = dialog.neutralActionColor),
            negativeAction = remember(this) {
                {
                    // Each action lambda is remembered with this screen as the key, so
                    // recompositions reuse the same lambda until the screen instance changes.
                    setScreenResult(MessageDialogResult.NEGATIVE)
                }
            },
            neutralAction = remember(this) {
                {
                    setScreenResult(MessageDialogResult.NEUTRAL)
                }
            },
            onDismissRequest = remember(this) {
                {
                    // A dismiss request sets CANCELLED only for cancelable dialogs; otherwise no
                    // result is set.
                    if (dialog.isCancelable) {
                        setScreenResult(MessageDialogResult.CANCELLED)
                    }
                }
            }) {
            // The trailing lambda is the positive action.
            setScreenResult(MessageDialogResult.POSITIVE)
        }
    }
}
