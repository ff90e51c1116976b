package com.ibm.ega.migration.usecase

import com.ibm.ega.android.profile.EgaKeyResetUseCase
import com.ibm.ega.android.profile.model.item.keystore.RecoveryKey
import com.ibm.ega.migration.model.EgaMigrationResult

/**
 * Migrate old data with new key pair
 * 1. Create new key pair and recovery key
 * 2. Transfer existing data with new key pair
 */
class NewRecoveryKeyMigrationUseCase(
    private val resetKeyUseCase: EgaKeyResetUseCase,
    private val dataMigrationUseCase: EgaDataMigrationUseCase
) : EgaNewRecoveryKeyMigrationUseCase {

    /**
     * The key pair is overwritten before migration starts, so data moves under the new pair; if
     * the overwrite throws, migration never runs.
     */
    override suspend fun invoke(newRecoveryKey: RecoveryKey): EgaMigrationResult {
        // 1. overwrite key pair with new key pair
        resetKeyUseCase.overwriteKeyPairAndSaveRecoveryKey(newRecoveryKey)
        // 2. migrate old data with new key pair
        return dataMigrationUseCase()
    }
}
