package com.ibm.ega.android.profile

import arrow.core.Either

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.profile.model.item.keystore.RecoveryKey
import com.ibm.ega.android.profile.model.item.userprofile.KeyItemPair
import com.ibm.ega.android.profile.model.item.userprofile.MigrationKeyInformation

import io.reactivex.Single

import java.security.KeyPair

import javax.crypto.SecretKey

import kotlin.Pair

interface EgaKeyRecoveryInteractor {
    /**
     * Generates a my ega recovery key
     */
    fun generateRecoveryKey(): Single<RecoveryKey>

    /**
     * @throws EgaError ErrorType.UNKNOWN in case there is no private/public key pair cached.
     */
    fun keyPair(): Single<KeyPair>

    /**
     * Encrypts public and private keys with recovery key and uploads it to server.
     * @throws EgaError ErrorType.TOO_MANY_REQUESTS in case recovery key has not been changed for uploading
     */
    suspend fun saveRecoveryKey(newRecoveryKey: RecoveryKey)

    /**
     * Gets [recoveryKey], decrypts keys with it and compares with current key pair to be sure they are aligned, then saves it into keystore
     * @returns false when recovery key is not correct or uploaded key pair is not the same with current key pair
     */
    suspend fun validate(recoveryKey: RecoveryKey, keyItemPair: KeyItemPair): Boolean

    /**
     * Failures arrive as Either.Left inside a successful Single, not as a Single error. Right
     * pairs the SecretKey with the KeyPair.
     */
    fun recoverAndSaveKeyPair(keyItemPair: KeyItemPair): Single<Either<EgaError, Pair<SecretKey, KeyPair>>>

    /**
     * Takes the recovery key as a raw String, unlike validate, and has the same result shape as
     * recoverAndSaveKeyPair.
     */
    fun validateAndSave(recoveryKey: String) : Single<Either<EgaError, Pair<SecretKey, KeyPair>>>

    suspend fun syncKeyPairWithRecoveryKey(recoveryKey: RecoveryKey): MigrationKeyInformation

    suspend fun getEgaKeyPairFromKeyItemPair(keyItemPair: KeyItemPair): EgaKeyPair
}
