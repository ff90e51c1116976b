/*
 * Runs the screens of the data-migration flow on top of a Navigator. Each step suspends until its
 * screen finishes. Dialogs go through a DialogNavigator, which by default is derived from the same
 * navigator.
 */
package com.ibm.health.ega.ui.login.migration

import com.ibm.ega.android.profile.model.item.keystore.RecoveryKey
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.ega.ui.authentication.requiredactions.key.save.RegistrationKeySaveFragmentNav
import com.ibm.health.ega.ui.authentication.requiredactions.key.save.RegistrationKeySaveType
import com.ibm.health.ui.DialogNavigator
import com.ibm.health.ui.config.huiDeps
import com.ibm.health.ui.dialog.MessageDialog
import com.ibm.health.ui.dialog.MessageDialogResult
import com.ibm.health.ui.navigation.ScreenFlowNavigatorMixin

class DefaultEgaDataMigrationNavigator(
    override val navigator: Navigator,
    private val dialogNavigator: DialogNavigator = huiDeps.dialogNavigator(navigator),
) : EgaDataMigrationNavigator, ScreenFlowNavigatorMixin {
    override suspend fun openNewRecoveryNeededInformation() {
        // Suspends until the confirmation screen returns its result, which is ignored.
        startScreenForResult(NewRecoveryKeyConfirmFragmentNav())
    }

    override suspend fun openSaveNewKey(recoveryKey: RecoveryKey) {
        // Passes only the raw key string, tagged as SAVE_KEY_MIGRATED so the save screen uses the
        // migrated-key variant.
        startScreenForResult(
            RegistrationKeySaveFragmentNav(
                recoveryKey = recoveryKey.key,
                keyType = RegistrationKeySaveType.SAVE_KEY_MIGRATED

            )
        )
    }

    override suspend fun <T> withKeyRegenerateProgress(block: suspend () -> T): T {
        // Keeps the generating screen in place while block runs, then returns block's value.
        return withScreen(NewRecoveryKeyGeneratingFragmentNav(), block)
    }

    override suspend fun openDialog(dialog: MessageDialog): MessageDialogResult {
        // Hands the dialog unchanged to the dialog navigator and returns its result.
        return dialogNavigator.openDialog(dialog)
    }
}
