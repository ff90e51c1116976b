package com.ibm.health.ui

import com.ibm.health.common.ui.navigation.ErrorNavigator
import com.ibm.health.common.ui.navigation.ResultNav
import com.ibm.health.ui.dialog.MessageDialog
import com.ibm.health.ui.dialog.MessageDialogResult

/**
 * Adds message dialogs to error handling: dialog returns a nav to show later, while openDialog
 * shows it at once and waits for the result.
 */
interface DialogNavigator : ErrorNavigator {

    /**
     * Consumers of this function should use the returned nav to perform
     * actions after the dialog has been dismissed.
     */
    fun dialog(dialog: MessageDialog): ResultNav<MessageDialogResult>

    /**
     * Shows the dialog and suspends until it yields a result.
     */
    suspend fun openDialog(dialog: MessageDialog): MessageDialogResult

    /**
     * Shows the error dialog for the given error.
     */
    suspend fun openErrorDialog(error: Throwable)
}
