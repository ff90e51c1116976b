/*
 * Supplies key information from the encryption keys repository and generates keys when none are
 * stored. The two suspend members work differently: they need keys that already exist, and they
 * pass those keys' recovery key into a new generation.
 */
package com.ibm.ega.android.profile.interactor

import com.ibm.ega.android.profile.EgaGetOrGenerateKeyUseCase
import com.ibm.ega.android.profile.data.repositories.keystore.EncryptionKeysRepository
import com.ibm.ega.android.profile.model.item.keystore.KeyInformation
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull

/**
 * Interactor class to provide [KeyInformation].
 * If no keys are created yet, will create keys
 * and return them as [KeyInformation] instance.
 */
@Singleton
class GetOrGenerateKeyUseCase @Inject constructor(
    private val encryptionKeysRepository: EncryptionKeysRepository
) : EgaGetOrGenerateKeyUseCase {

    /**
     * Single.defer holds back generateKeys until the lookup completes empty, so no new keys are
     * generated when stored key information exists.
     */
    override fun getOrGenerateKey(): Single<KeyInformation> =
        encryptionKeysRepository.getKeyInformation().switchIfEmpty(Single.defer { encryptionKeysRepository.generateKeys() })

    override suspend fun generateKeysWithExistingRecoveryKey(): KeyInformation {
        // checkNotNull throws IllegalStateException("No keys present") when the lookup completes
        // empty, so callers must make sure keys exist first.
        val information = checkNotNull(encryptionKeysRepository.getKeyInformation().awaitSingleOrNull()) { "No keys present" }
        return encryptionKeysRepository.generateKeys(information.recoveryKey).await()
    }

    override suspend fun generateKeysForIntermediate(): KeyInformation {
        // Same precondition as above, but the recovery key goes to the intermediate generation
        // path.
        val information = checkNotNull(encryptionKeysRepository.getKeyInformation().awaitSingleOrNull()) { "No keys present" }
        return encryptionKeysRepository.generateKeysForIntermediate(information.recoveryKey).await()
    }
}
