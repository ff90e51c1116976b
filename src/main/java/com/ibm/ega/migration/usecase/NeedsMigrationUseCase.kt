/*
 * Decides which migration step a user profile still needs. A pending intermediate key pair always
 * means data migration, whatever the data version. Otherwise, a data version below
 * V1_KEY_MIGRATION_COMPLETED leads to a check of the current key pair against the broken recovery
 * key. If the pair validates, a new recovery key is needed; if not, data migration is needed.
 * Profiles at or above that version need nothing.
 */
package com.ibm.ega.migration.usecase

import com.elvitro.reactivestate.isFatal
import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.profile.EgaKeyRecoveryInteractor
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.android.profile.model.item.keystore.RecoveryKey
import com.ibm.ega.android.profile.model.item.userprofile.DataMigrationState
import com.ibm.ega.android.profile.model.item.userprofile.KeyItemPair
import com.ibm.ega.migration.model.EgaNeedsMigrationResult
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class NeedsMigrationUseCase(
    private val userProfileInteractor: EgaUserProfileInteractor,
    private val keyRecoveryInteractor: EgaKeyRecoveryInteractor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : EgaNeedsMigrationUseCase {

    companion object {
        // All-zero keys used by broken V1 migrations
        val MIGRATION_V1_BROKEN_SYM_KEY =
            Base64Value.from(ByteArray(256 / 8))
        /**
         * Used by isKeyBroken: when validation against this key succeeds, the profile's key pair
         * counts as broken.
         */
        internal val MIGRATION_V1_BROKEN_RECOVERY_KEY =
            RecoveryKey(
                SecretKeySpec(
                    ByteArray(256 / 8) { 0 }, "AES"
                )
            )
    }

    override suspend operator fun invoke(): EgaNeedsMigrationResult {
        val profile = userProfileInteractor.getProfileForKeyPairRecovery()

        // Checked before the version, so a profile with an intermediate pair gets
        // DataMigrationNeeded even when its version is already past V1_KEY_MIGRATION_COMPLETED.
        val hasIntermediateKeyPair = profile.intermediateKeyPair != null
        val currentDataVersion = profile.dataMigrationState.version

        return if (hasIntermediateKeyPair) {
            EgaNeedsMigrationResult.DataMigrationNeeded
        } else if (currentDataVersion < DataMigrationState.V1_KEY_MIGRATION_COMPLETED.version) {
            val keyPair = profile.keyPair
            // The broken-key check runs only on this branch, so profiles at newer versions never
            // pay for validation.
            if (isKeyBroken(keyPair)) {
                // the key pair still validates against the broken all-zero recovery key
                EgaNeedsMigrationResult.NewRecoveryKeyNeeded
            } else {
                EgaNeedsMigrationResult.DataMigrationNeeded
            }
        } else {
            EgaNeedsMigrationResult.NoMigrationNeeded
        }
    }

    /**
     * A null key pair makes requireNotNull throw inside the try. That error goes through the same
     * fatal check as validation failures.
     */
    private suspend fun isKeyBroken(keyPair: KeyItemPair?): Boolean {
        return try {
            keyRecoveryInteractor.validate(
                MIGRATION_V1_BROKEN_RECOVERY_KEY, requireNotNull(keyPair)
            )
        } catch (e: Throwable) {
            // Fatal errors propagate to the caller of invoke instead of being turned into false.
            if (e.isFatal()) throw e

            // any non-fatal failure means the key is not the broken one
            return false
        }
    }
}
