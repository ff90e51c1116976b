/*
 * Declares key upload, migration and replacement steps, mixing RxJava Singles for the uploads with
 * suspend functions that yield a SecretKey and KeyPair.
 */
package com.ibm.ega.android.profile

import com.ibm.ega.android.profile.model.item.keystore.RecoveryKey
import com.ibm.ega.android.profile.model.item.userprofile.CompleteMigration
import com.ibm.ega.android.profile.model.item.userprofile.KeyItemPair

import io.reactivex.Single

import java.security.KeyPair

import javax.crypto.SecretKey

import kotlin.Pair

interface EgaKeyResetUseCase {
    fun uploadIntermediate(publicKey: String, privateKey: String): Single<KeyItemPair>

    /**
     * Both the intermediate key pair argument and the returned pair are nullable, so callers must
     * handle a null result.
     */
    suspend fun completeMigration(
        item: CompleteMigration,
        intermediateKeyPair: KeyItemPair?
    ): Pair<SecretKey, KeyPair>?

    fun uploadAndReplace(publicKey: String, privateKey: String): Single<KeyItemPair>

    suspend fun finalizeIntermediate(keyPair: KeyItemPair): Pair<SecretKey, KeyPair>

    suspend fun overwriteKeyPairAndSaveRecoveryKey(
        recoveryKey: RecoveryKey
    )
}
