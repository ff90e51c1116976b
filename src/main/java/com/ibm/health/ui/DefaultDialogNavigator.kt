/*
 * Opens message dialogs and error dialogs on a given Navigator. The navigator's type decides
 * whether a dialog is a compose screen or a fragment. dialog only builds a ResultNav, while
 * openDialog shows it and suspends until there is a result. Error dialogs are delegated to
 * SharedErrorHandler, which receives this navigator.
 */
package com.ibm.health.ui

import com.ibm.health.common.navigation.android.NavigatorType
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.ui.navigation.MockResultNav
import com.ibm.health.common.ui.navigation.ResultNav
import com.ibm.health.common.ui.navigation.map
import com.ibm.health.common.ui.navigation.show
import com.ibm.health.ui.dialog.ComposeMessageDialogScreenNav
import com.ibm.health.ui.dialog.MessageDialog
import com.ibm.health.ui.dialog.MessageDialogFragmentNav
import com.ibm.health.ui.dialog.MessageDialogResult
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.navigation.ComposeNavWithResult
import com.ibm.health.ui.navigation.FragmentNavWithResult
import com.ibm.health.ui.navigation.ScreenFlowNavigatorMixin
import com.ibm.health.ui.navigation.toResultNav

open class DefaultDialogNavigator(override val navigator: Navigator) : DialogNavigator, ScreenFlowNavigatorMixin {

    override fun dialog(dialog: MessageDialog): ResultNav<MessageDialogResult> =
        when (navigator.type) {
            // Compose navigators get a compose dialog screen, and every other navigator type falls
            // back to the fragment-based dialog.
            NavigatorType.COMPOSE -> ComposeMessageDialogScreenNav(dialog).toResultNav(
                navigator
            )
            else -> MessageDialogFragmentNav(dialog).toResultNav(navigator)
        }

    override suspend fun openDialog(dialog: MessageDialog): MessageDialogResult =
        dialog(dialog).show()

    override fun errorDialog(error: Throwable): ResultNav<Unit> =
        SharedErrorHandler.errorDialog(this, error)?.map { } ?: MockResultNav { }

    override suspend fun openErrorDialog(error: Throwable) {
        SharedErrorHandler.coOnError(this, error)
    }
}
