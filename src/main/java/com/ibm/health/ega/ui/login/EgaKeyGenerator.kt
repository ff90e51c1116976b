/*
 * Runs key generation and key regeneration for the login flow while a progress screen is shown,
 * coordinating both through the shared keyGenerationProgress value in egaLoginFlowState. Each
 * public entry point sets progress to 0.0 and starts two concurrent coroutines. One keeps the
 * navigator's progress display open until progress reaches 1.0. The other does the work and then
 * sets progress to 1.0. Generation validates or rebuilds stored KeyGenerationData, then clears the
 * profile, creates a key and records pending keys when needed. Regeneration builds a new key pair
 * on the existing recovery key and uploads it.
 */
package com.ibm.health.ega.ui.login

import com.elvitro.reactivestate.dispatchers
import com.elvitro.reactivestate.isFatal
import com.ibm.ega.android.communication.encryption.Base64Provider
import com.ibm.ega.android.profile.EgaClearProfileUseCase
import com.ibm.ega.android.profile.EgaGetOrGenerateKeyUseCase
import com.ibm.ega.android.profile.EgaKeyResetUseCase
import com.ibm.ega.android.profile.EgaLoadOrStoreTermsUseCase
import com.ibm.ega.android.profile.model.item.authentication.RequiredAction
import com.ibm.ega.android.profile.model.item.terms.TermsType
import com.ibm.ega.encryption.engine.EncryptionKeyFactory
import com.ibm.health.ega.ui.authentication.requiredactions.key.KeyGenerationData
import com.ibm.health.ega.ui.authentication.requiredactions.key.PendingKeys
import com.ibm.health.ega.ui.authentication.usecase.mapper.LocalUserMapper
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.config.AuthenticationConfig
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.withContext

class EgaKeyGenerator(
    private val navigator: EgaKeycloakNavigator,
    private val egaLoginFlowState: EgaLoginFlowState,
    private val localUserMapper: LocalUserMapper,
    private val keyGenerationDataStore: EntityStore<KeyGenerationData>,
    private val termsUseCase: EgaLoadOrStoreTermsUseCase,
    private val clearProfileUseCase: EgaClearProfileUseCase,
    private val getOrGenerateKeyUseCase: EgaGetOrGenerateKeyUseCase,
    private val encryptionKeyFactory: EncryptionKeyFactory,
    private val keyResetUseCase: EgaKeyResetUseCase,
    private val store: EntityStore<PendingKeys>
) {

    /**
     * coroutineScope returns only after both children finish. If generateKey throws, progress
     * never reaches 1.0, the scope cancels the display coroutine, and the exception is rethrown to
     * the caller.
     */
    suspend fun startKeyGeneration(authConfig: AuthenticationConfig, requiredAction: RequiredAction.KeyGeneration? = null) {
        // Reset progress indication
        egaLoginFlowState.keyGenerationProgress.value = 0.0

        coroutineScope {
            listOf(
                async {
                    // Show the progress until generation reports completion
                    if (egaLoginFlowState.keyGenerationProgress.value < 1.0) {
                        navigator.withKeyGenerateProgress {
                            // Suspends until a progress value of at least 1.0 arrives, which the
                            // worker coroutine sets only after generateKey returns.
                            egaLoginFlowState.keyGenerationProgress.filter { it >= 1.0 }.first()
                        }
                    }
                },
                async {
                    // Reset progress indication
                    egaLoginFlowState.keyGenerationProgress.value = 0.0

                    // Generate the keys
                    generateKey(authConfig, requiredAction)

                    // Key generation finished
                    egaLoginFlowState.keyGenerationProgress.value = 1.0
                }
            ).awaitAll()
        }
    }

    suspend fun startKeyRegeneration() {
        // Reset progress indication
        egaLoginFlowState.keyGenerationProgress.value = 0.0

        // Same two-coroutine arrangement as startKeyGeneration, but uses the regeneration progress
        // screen and regenerateKeys.
        coroutineScope {
            listOf(
                async {
                    // Show the progress until regeneration reports completion
                    if (egaLoginFlowState.keyGenerationProgress.value < 1.0) {
                        navigator.withKeyRegenerateProgress {
                            egaLoginFlowState.keyGenerationProgress.filter { it >= 1.0 }.first()
                        }
                    }
                },
                async {
                    // Reset progress indication
                    egaLoginFlowState.keyGenerationProgress.value = 0.0

                    // Generate the keys
                    regenerateKeys()

                    // Key regeneration finished
                    egaLoginFlowState.keyGenerationProgress.value = 1.0
                }
            ).awaitAll()
        }
    }

    private suspend fun generateKey(authConfig: AuthenticationConfig, requiredAction: RequiredAction.KeyGeneration?) {
        // The string form of the configured local user identifies whose KeyGenerationData is
        // stored.
        val userId = localUserMapper.toString(authConfig.egaOAuthClientConfig.localUser)

        // Load key generation data from store
        // If either the storage is empty or the user does not match:
        // save this user's id together with the stored term versions
        val keyGenerationData: KeyGenerationData = try {
            // Stored data is kept only if its userId matches. On a mismatch, check throws
            // IllegalStateException, which falls into the generic catch below and overwrites the
            // stored data.
            keyGenerationDataStore.load().awaitSingle().also {
                check(userId == it.userId)
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation is not mistaken for missing data and does not trigger a
            // save.
            throw e
        } catch (e: Exception) {
            // Any other failure, such as an empty store or a user mismatch, stores fresh data for
            // this user. The awaited result of save becomes keyGenerationData. The keys come from
            // requiredAction and are null when it is absent.
            keyGenerationDataStore.save(
                KeyGenerationData(
                    userId = userId,
                    publicKey = requiredAction?.publicKey,
                    privateKey = requiredAction?.privateKey,
                    agbVersion = runCatching { termsUseCase.getStoredTermVersion(TermsType.Agb).await() }
                        .onFailure { if (it.isFatal()) throw it }
                        .getOrNull(),
                    dataPrivacyVersion = runCatching { termsUseCase.getStoredTermVersion(TermsType.DataProtection).await() }
                        .onFailure { if (it.isFatal()) throw it }
                        .getOrNull()
                )
            ).await()
        }

        // If the data already holds keys for this user, the profile and key are left untouched.
        if (keyGenerationData.hasKeys(userId)) {
            return
        } else {
            // Clear the old profile first
            clearProfileUseCase.clear().await()

            // Create new key for the user
            getOrGenerateKeyUseCase.getOrGenerateKey()
                .await()

            // With a requiredAction, no PendingKeys flag is written. Only the path without one
            // marks the keys as pending.
            if (requiredAction != null) {
                return
            }

            // Remember that generated keys are pending
            store.save(
                PendingKeys(true)
            ).await()
        }
    }

    /**
     * Regenerate the keys (with reusing the old recoveryKey)
     */
    private suspend fun regenerateKeys() {
        // Creates a new key pair while keeping the existing recovery key.
        val generatedWithExistingRecoveryKey = getOrGenerateKeyUseCase.generateKeysWithExistingRecoveryKey()

        // The public key is converted to PKCS1 form, and the encrypted private key is wrapped by
        // Base64Provider before upload.
        val publicKeyInPKCS1 = encryptionKeyFactory.getPublicKeyInPKCS1(generatedWithExistingRecoveryKey.publicKey)
        val privateKey = Base64Provider.from(generatedWithExistingRecoveryKey.encryptedPrivateKey)

        // Upload public and private keys (because of the regeneration, we reuse the existing recoveryKey and just need to replace the keypair)
        withContext(dispatchers.io) {
            // The upload runs on the IO dispatcher. Awaiting it means any failure propagates into
            // startKeyRegeneration's scope, so progress stays below 1.0.
            keyResetUseCase.uploadAndReplace(publicKeyInPKCS1, privateKey).await()
        }
    }
}
