/*
 * Coordinates a user's key reset and migration by pairing remote key operations from
 * KeyResetInteractor with local key storage through EgaKeyRecoveryInteractor. Every operation
 * except overwriteKeyPairAndSaveRecoveryKey first connects the session and fails unless it is
 * signed in. Suspend operations run on the injected dispatcher and pass their remote step through
 * retry with maxRetries of 4. Local key recovery or saving happens only after the remote step has
 * succeeded.
 */
package com.ibm.ega.android.profile.usecase

import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.session.SessionInteractor
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.profile.EgaKeyRecoveryInteractor
import com.ibm.ega.android.profile.EgaKeyResetUseCase
import com.ibm.ega.android.profile.interactor.KeyResetInteractor
import com.ibm.ega.android.profile.model.converter.MigrationKeyInformationConverter
import com.ibm.ega.android.profile.model.item.keystore.RecoveryKey
import com.ibm.ega.android.profile.model.item.userprofile.CompleteMigration
import com.ibm.ega.android.profile.model.item.userprofile.KeyItemPair
import com.ibm.health.common.utils.retry
import io.reactivex.Single
import java.security.KeyPair
import javax.crypto.SecretKey
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

@Singleton
class KeyResetUseCase @Inject constructor(
    internal val keyResetInteractor: KeyResetInteractor,
    private val keyRecoveryInteractor: EgaKeyRecoveryInteractor,
    private val sessionInteractor: SessionInteractor,
    @Named("dispacherIO") private val dispatcher: CoroutineDispatcher
) : EgaKeyResetUseCase {

    /**
     * Signs in with the current local key pair and uploads the given keys.
     */
    override fun uploadAndReplace(publicKey: String, privateKey: String): Single<KeyItemPair> {
        // The session token is paired with the local key pair, so sign-in uses the keys held
        // before the upload, and the new keys are sent only after signIn returns.
        return ensureSessionState()
            .flatMap { sessionState ->
                keyRecoveryInteractor.keyPair()
                    .map { sessionState.token() to it }
            }
            .map { (token, asymKeyPair) ->
                sessionInteractor.signIn(token, EgaKeyPair(asymKeyPair.private, asymKeyPair.public))
            }.flatMap {
                // The string keys are converted to key items inside flatMap, so a failed
                // conversion ends the Single with an error instead of uploading.
                keyResetInteractor.upload(
                    KeyItemPair(
                        publicKey = with(MigrationKeyInformationConverter) { publicKey.toPublicKeyItem() },
                        privateKey = with(MigrationKeyInformationConverter) { privateKey.toPrivateKeyItem() }
                    )
                )
            }
    }

    /**
     * Overwrites the local keypair using the recoveryKey and persists the recoveryKey.
     */
    override suspend fun overwriteKeyPairAndSaveRecoveryKey(recoveryKey: RecoveryKey) {
        // The sync with the recovery key produces the information for the remote overwrite, and
        // this method makes no session check of its own.
        val information = keyRecoveryInteractor.syncKeyPairWithRecoveryKey(recoveryKey)

        withContext(dispatcher) {
            // The remote overwrite is passed to retry with maxRetries of 4; if it still throws,
            // saveRecoveryKey below is never reached.
            retry(maxRetries = 4) {
                keyResetInteractor.overwriteKeyPair(information).await()
            }
        }

        // The recovery key is saved last, so it is stored only after the remote overwrite has
        // succeeded.
        keyRecoveryInteractor.saveRecoveryKey(recoveryKey)
    }

    /**
     * Sends the given keys WITHOUT recovering them.
     */
    override fun uploadIntermediate(publicKey: String, privateKey: String): Single<KeyItemPair> {
        return ensureSessionState().flatMap {
            keyResetInteractor.update(
                KeyItemPair(
                    publicKey = with(MigrationKeyInformationConverter) { publicKey.toPublicKeyItem() },
                    privateKey = with(MigrationKeyInformationConverter) { privateKey.toPrivateKeyItem() }
                )
            )
        }
    }

    /**
     * Finalizes the intermediate keys, then recovers and saves the given keypair.
     */
    override suspend fun finalizeIntermediate(keyPair: KeyItemPair): Pair<SecretKey, KeyPair> = withContext(dispatcher) {
        // A session that is not signed in throws here, before any remote call.
        ensureSessionState().await()
        retry(maxRetries = 4) {
            keyResetInteractor.finalizeIntermediate().await()
        }

        // The key pair is recovered and stored locally only after the remote finalize has
        // succeeded.
        keyRecoveryInteractor.recoverAndSaveKeyPair(keyPair).fold().await()
    }

    /**
     * Completes the migration and, if an intermediate keypair is given, recovers and saves it.
     */
    override suspend fun completeMigration(item: CompleteMigration, intermediateKeyPair: KeyItemPair?): Pair<SecretKey, KeyPair>? = withContext(dispatcher) {
        ensureSessionState().await()
        retry(maxRetries = 4) {
            keyResetInteractor.completeMigration(item).await()
        }

        // When no intermediate key pair is given, the migration is still completed remotely, but
        // nothing is recovered and the result is null.
        if (intermediateKeyPair == null) {
            null
        } else {
            keyRecoveryInteractor.recoverAndSaveKeyPair(intermediateKeyPair).fold().await()
        }
    }

    /**
     * Only the first emitted session state counts: an empty stream fails in firstOrError, and a
     * state that is not signed in becomes an error through throwIfNotSignedIn.
     */
    private fun ensureSessionState(): Single<SessionState> =
        sessionInteractor.connect().firstOrError().doOnSuccess { it.throwIfNotSignedIn() }
}
