/*
 * Runs a one-time encryption migration for the current user profile and reports which data types
 * were re-encrypted. The invoke entry point loads the profile and picks an intermediate key pair:
 * the existing one, a newly generated and uploaded one, or none. It runs the key-pair migration
 * when a pair exists and the symmetric-key migration otherwise. It then records completion through
 * the key reset use case, and a true result from either migration adds MedicationPlan to the
 * returned list.
 */
package com.ibm.ega.migration.usecase

import com.ibm.ega.android.communication.encryption.Base64Provider
import com.ibm.ega.android.profile.EgaGetOrGenerateKeyUseCase
import com.ibm.ega.android.profile.EgaKeyResetUseCase
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.android.profile.model.item.userprofile.CompleteMigration
import com.ibm.ega.android.profile.model.item.userprofile.DataMigrationState
import com.ibm.ega.android.profile.model.item.userprofile.KeyItemPair
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile
import com.ibm.ega.encryption.engine.EncryptionKeyFactory
import com.ibm.ega.migration.model.DataType
import com.ibm.ega.migration.model.EgaMigrationResult
import com.ibm.health.common.logging.Lumber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

/**
 * The profile's stored public key string is compared against this constant, and only an exact
 * match sends the user down the path that generates a new intermediate key pair.
 */
private const val V1PUBLIC_KEY =
    "MIICCgKCAgEAo4YlpxaNwE49aGjlWvhEnHjiuGA4Gd6ueas5lZRXEQoRtLulvQVvknh7Aa0Bg/0P5XuV3AUkxWiq4tSiv+nbfEUTiQz7Fc9939vo/10QYaHso4q79dda9ABS7ZEcNPpd7Oeh9LpclFlwiaC9dOo/lzwticQEeG7RY+uyW2RQP+083KJfkKp12Y7jXARFIQvugQdoeWjyw617zgucUyxg40u49siTKBY3TrHAf7XNdeLFLbS7wdemfDLh08H3wptBWzND+0e6Hv7vCU/pkDdQL04aTPDz8ixpBtqgQr6a9HTAtciA+hYhsiceeFTGhkXsM2lA68ngYiGQMfX/pUGmEZdo5DOrHTVOu9NqW1yGqpm5D92Aae3iV2b057+2tsNgeYUIUR38+FxrZVezmg61UQePUz3z7nZtq139/+ov1JyqJrmFZL8/SEJLm+wLGfgqgzd7emc9ACosKhVFFOVn5B0Yrj7q02k6bE4x//SHmLh8SfcQN6cXsg2JsOtHgJzggpQRH+R3e0va3gwa2pJNaqUkx1O6yU8p4Df4IewZrsJCtDBbvO0r54lVp3tndhV0+oY4E81WAIsZXga85R+vRJM6HnqUYvuez/RAn/5mBUoLCngfMEYfPHyy5Y2Oyt7ZX3fVOhe0OGOjVOFexBbF1I5eX5BF6TqukpQl7iG+8YUCAwEAAQ=="

internal class DataMigrationUseCase(
    private val userProfileInteractor: EgaUserProfileInteractor,
    private val generateKeyUseCase: EgaGetOrGenerateKeyUseCase,
    private val encryptionKeyFactory: EncryptionKeyFactory,
    val resetKeyUseCase: EgaKeyResetUseCase,
    private val migrateBySymKeyUseCase: MigrateBySymKeyUseCase,
    private val migrateKeyPairUseCase: MigrateKeyPairUseCase,
    private val externalTokenProvider: suspend () -> String?,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : EgaDataMigrationUseCase {

    /**
     * completeMigration runs only after the chosen migration returns, so a migration that throws
     * ends the call before the V1_KEY_MIGRATION_COMPLETED state is written.
     */
    override suspend operator fun invoke(): EgaMigrationResult {
        val profile = userProfileInteractor.getProfileForKeyPairRecovery()
        val intermediateKeyPair = tryToGetOrGenerateAnIntermediateKeyPair(profile)

        val medicationPlanReencrypted = if (intermediateKeyPair != null) {
            Lumber.d(message = "run privatekey migration")
            migrateKeyPairUseCase.doMigration(profile, intermediateKeyPair)
        } else {
            Lumber.d(message = "run symkey migration")
            migrateBySymKeyUseCase.doMigration(profile)
        }
        // On the symmetric path intermediateKeyPair is null, and the external token provider may
        // also yield null.
        resetKeyUseCase.completeMigration(
            CompleteMigration(
                externalTokenProvider(),
                DataMigrationState.V1_KEY_MIGRATION_COMPLETED
            ), intermediateKeyPair
        )

        // MedicationPlan is the only type reported; if the migration returns false, the result
        // list is empty.
        val reencrypteDataTypes: MutableList<DataType> = mutableListOf()
        if (medicationPlanReencrypted) {
            reencrypteDataTypes += DataType.MedicationPlan
        }
        return EgaMigrationResult(reencrypteDataTypes)
    }

    /**
     * Use or create an appropriate keypair for storing data.
     */
    private suspend fun tryToGetOrGenerateAnIntermediateKeyPair(
        profile: UserProfile
    ): KeyItemPair? =
        profile.intermediateKeyPair
            ?: if (profile.keyPair?.publicKey?.key == V1PUBLIC_KEY) {
                // a user still holding the V1 public key needs a new
                // private/public intermediate key pair.
                generateAndUploadIntermediateKeyPair()
            } else {
                // The symmetric-key path is chosen when there is no existing intermediate pair and
                // the public key differs from the constant or is absent.
                null
            }

    private suspend fun generateAndUploadIntermediateKeyPair(): KeyItemPair {
        // The public key is converted to PKCS#1 form and the encrypted private key is wrapped with
        // Base64Provider before both are uploaded.
        val (publickey, privateKey) = generateKeyUseCase.generateKeysForIntermediate().let {
            encryptionKeyFactory.getPublicKeyInPKCS1(it.publicKey) to Base64Provider.from(it.encryptedPrivateKey)
        }
        // The profile cache clear is awaited, so it finishes before the upload starts.
        userProfileInteractor.clearCache().await()
        // The upload runs on the injected dispatcher, which is IO by default, and the pair it
        // returns becomes the intermediate key pair used by the key-pair migration.
        return withContext(dispatcher) {
            resetKeyUseCase.uploadIntermediate(
                publicKey = publickey,
                privateKey = privateKey
            ).await()
        }
    }

}
