/*
 * Declares a suspendable call that migrates with a supplied new RecoveryKey and returns the
 * outcome.
 */
package com.ibm.ega.migration.usecase

import com.ibm.ega.android.profile.model.item.keystore.RecoveryKey
import com.ibm.ega.migration.model.EgaMigrationResult

interface EgaNewRecoveryKeyMigrationUseCase {
    suspend operator fun invoke(newRecoveryKey: RecoveryKey): EgaMigrationResult
}
