/*
 * Declares the suspending navigation steps of key migration: an information screen, saving a new
 * recovery key, progress shown around key regeneration, and message dialogs.
 */
package com.ibm.health.ega.ui.login.migration

import com.ibm.ega.android.profile.model.item.keystore.RecoveryKey
import com.ibm.health.ui.dialog.MessageDialog
import com.ibm.health.ui.dialog.MessageDialogResult

interface EgaDataMigrationNavigator {
    suspend fun openNewRecoveryNeededInformation()
    suspend fun openSaveNewKey(recoveryKey: RecoveryKey)
    /**
     * Must return whatever block returns, with the progress screen shown for the duration.
     */
    suspend fun <T> withKeyRegenerateProgress(block: suspend () -> T): T
    suspend fun openDialog(dialog: MessageDialog): MessageDialogResult
}
