/*
 * Manages a user's asymmetric key pair and the symmetric recovery key that protects it. New keys
 * are generated as follows: the recovery key is encrypted with the new key pair and stored in
 * preferences, the pair goes into the keystore, and the private key, encrypted with the recovery
 * key, is stored in preferences as well. Reading keys reverses this: the keystore pair decrypts
 * the recovery key, which in turn decrypts the stored private key. The combined result is cached
 * in memory in cachedKey, which is shared by getKeyInformation, persisted generation and
 * clearCache.
 */
package com.ibm.ega.android.profile.data.repositories.keystore

import androidx.annotation.VisibleForTesting
import com.ibm.ega.android.communication.encryption.AsymmetricKeyEncryptorFactory
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.profile.data.repositories.preferences.ProfilePreferencesDataSource
import com.ibm.ega.android.profile.model.item.keystore.KeyInformation
import com.ibm.ega.android.profile.model.item.keystore.RecoveryKey
import com.ibm.ega.encryption.engine.AsymmetricKeyEncryptor
import com.ibm.ega.encryption.engine.EncryptionKeyFactory
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.utils.base64.SingleLine
import com.ibm.health.common.utils.base64.decodeBase64
import com.ibm.health.common.utils.base64.encodeBase64
import com.ibm.health.common.utils.decodeHexOrNull
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.security.KeyPair
import java.security.PrivateKey
import javax.crypto.spec.SecretKeySpec

class EncryptionKeysRepository(
    internal val keystoreDataSource: KeystoreDataSource,
    internal val profilePreferencesDataSource: ProfilePreferencesDataSource,
    private val encryptionKeyFactory: EncryptionKeyFactory,
    private val asymmetricKeyEncryptorFactory: AsymmetricKeyEncryptorFactory,
    private val encryptionFacade: EncryptionFacade
) {

    /**
     * Returns single which emits true, if [KeyInformation] exist, false otherwise.
     */
    fun isKeyPairPresent(): Single<Boolean> =
        getKeyInformation().toSingle().map { true }.onErrorReturnItem(false)

    /**
     * Attempts to load the keypair directly from SharedPreferences.  If not there, uses the slow way
     */
    fun getKeyPair(): Single<KeyPair> =
        keystoreDataSource.getKeyPair()
            .flatMap { slowKeyPair ->
                decryptSharedPrefRecoveryKey(slowKeyPair)
                    .flatMap { decryptSharedPrefPrivateKey(it) }
                    .map { KeyPair(slowKeyPair.public, it) }
            }
            .onErrorResumeNext {
                // Any failure falls back to calling the keystore a second time and returning its
                // pair as is. That includes missing preferences, which become
                // NoSuchElementException.
                Lumber.w(it, "Unable to use key from preferences; falling back to slow keystore")
                keystoreDataSource.getKeyPair()
            }

    /**
     * Only clears the cache when subscribed; the next getKeyInformation rebuilds it.
     */
    fun clearCache(): Completable = Completable.fromAction { cachedKey = null }

    private fun decryptSharedPrefRecoveryKey(slowKeyPair: KeyPair): Single<RecoveryKey> =
        profilePreferencesDataSource.getEncryptedRecoveryKey().toSingle()
            .map {
                // The pair from the keystore is used as the asymmetric key for decryption; the
                // plaintext bytes become an AES recovery key.
                asymmetricKeyEncryptorFactory.newInstance(slowKeyPair).decrypt(it)
            }.map {
                createRecoveryKey(it)
            }


    @VisibleForTesting
    internal fun decryptSharedPrefPrivateKey(recoveryKey: RecoveryKey): Single<PrivateKey> =
        profilePreferencesDataSource.getEncryptedPrivateKey()
            .flatMapSingle {
                // An empty preference makes flatMapSingle fail with NoSuchElementException, which
                // getKeyPair then handles through its fallback.
                decryptPrivateKey(it, recoveryKey)
            }

    private fun decryptRecoveryKey(encryptedRecoveryKey: ByteArray) =
        keystoreDataSource.getKeyPair()
            .map {
                // This builds the encryptor directly from the keystore pair instead of going
                // through asymmetricKeyEncryptorFactory.
                AsymmetricKeyEncryptor(
                    it.public,
                    it.private
                )
            }
            .map { it.decrypt(encryptedRecoveryKey) }

    fun getKeyInformation(): Maybe<KeyInformation> {

        // We return the cached key information if there is one
        return cachedKey?.let { Maybe.just(it) } ?: run {

            // Nothing cached, so we need to get the public key, private key, and recovery key together
            val publicKey = keystoreDataSource.getPublicKey()
            // This only returns the stored ciphertext; the private key is decrypted later, in
            // decryptSharedPrefPrivateKey or decryptPrivateKey.
            val encryptedPrivateKey = profilePreferencesDataSource.getEncryptedPrivateKey()

            val recoveryKey = profilePreferencesDataSource.getEncryptedRecoveryKey()
                .flatMapSingleElement { encryptedRecoveryKey ->
                    decryptRecoveryKey(encryptedRecoveryKey)
                }.map { encryptionKey ->
                    createRecoveryKey(encryptionKey)
                }

            // Once these are all fetched, combine them and cache the result
            Maybe.zip(publicKey, encryptedPrivateKey, recoveryKey) { pk, ep, rk ->
                KeyInformation(
                    publicKey = pk,
                    encryptedPrivateKey = ep,
                    recoveryKey = rk
                )
            }.doOnSuccess { keyInformation ->
                cachedKey = keyInformation
            }
        }
    }

    @VisibleForTesting
    var cachedKey: KeyInformation? = null

    /**
     * Generate new [KeyPair] with [KEY_SIZE] bit-size.
     *
     * @return key information
     */
    fun generateKeys(): Single<KeyInformation> = generateRecoveryKey()
        .flatMap {
            // This overload creates a random recovery key and then persists everything.
            generateKeys(it, false)
        }

    /**
     * Generate new [KeyPair] with [KEY_SIZE] bit-size.
     *
     * @param recoveryKey
     * @return key information
     */
    fun generateKeys(recoveryKey: RecoveryKey): Single<KeyInformation> = generateKeys(recoveryKey, false)

    /**
     * Generate new [KeyPair] and doesn't persist anything in the keystore or preference data source, instead
     * [RecoveryKey] has to persisted externally.
     *
     * @param recoveryKey
     * @return [KeyInformation]
     */
    fun generateKeysForIntermediate(recoveryKey: RecoveryKey): Single<KeyInformation> =
        generateKeys(recoveryKey, true)

    /**
     * The steps run in this order: store the encrypted recovery key, store the pair in the
     * keystore, encrypt the private key with the recovery key, store that ciphertext, then build
     * and cache the result. With skipPersistence, each storing step passes its value through
     * unchanged and the result is not cached.
     */
    private fun generateKeys(recoveryKey: RecoveryKey, skipPersistence: Boolean): Single<KeyInformation> =
        generateKeyPair()
            .flatMap { keyPair ->
                Single.just(
                    AsymmetricKeyEncryptor(
                        keyPair.public,
                        keyPair.private
                    ).encrypt(recoveryKey.key.encoded)
                )
                    .flatMap {
                        when (skipPersistence) {
                            true -> Single.just(it)
                            else -> profilePreferencesDataSource
                                .storeEncryptedRecoveryKey(it)
                        }
                    }
                    .flatMap {
                        when (skipPersistence) {
                            true -> Single.just(it)
                            else -> keystoreDataSource
                                .putKeyPair(keyPair)
                        }
                    }
                    .flatMap {
                        encryptPrivateKey(keyPair.private, recoveryKey)
                    }
                    .flatMap {
                        when (skipPersistence) {
                            true -> Single.just(it)
                            else -> profilePreferencesDataSource
                                .storeEncryptedPrivateKey(it)
                        }
                    }
                    .map {
                        KeyInformation(
                            publicKey = keyPair.public,
                            encryptedPrivateKey = it,
                            recoveryKey = recoveryKey
                        )
                    }
                    .doOnSuccess {
                        when (skipPersistence) {
                            true -> {
                                // don't cache it
                            }
                            else -> cachedKey = it
                        }
                    }
            }

    /**
     * Generate key pair
     *
     * @return key pair
     */
    private fun generateKeyPair(): Single<KeyPair> =
        Single.fromCallable {
            // fromCallable defers the key generation, with KEY_SIZE bits, until subscription, and
            // turns any exception into an error.
            encryptionKeyFactory.generateKey(KEY_SIZE)
        }


    /**
     * Generates a new random recovery key
     *
     * @return recovery key
     */
    fun generateRecoveryKey(): Single<RecoveryKey> {
        // encryptor() is called eagerly, when this method runs, and its key becomes the recovery
        // key.
        return Single.just(encryptionFacade.encryptor())
            .map {
                it.key
            }
            .map {
                RecoveryKey(it)
            }
    }

    /**
     * Encrypt private key with the recovery key
     *
     * @param recoveryKey recovery key
     * @param privateKey private key
     * @return encrypted private key
     */
    fun encryptPrivateKey(privateKey: PrivateKey, recoveryKey: RecoveryKey): Single<ByteArray> =
        Single.just(privateKey)
            .map {
                // The PKCS1 form comes back Base64-encoded, so it is decoded to raw bytes before
                // symmetric encryption; decryptPrivateKey re-encodes the bytes before parsing.
                encryptionKeyFactory.getPrivateKeyInPKCS1(it)
            }
            .map { it.decodeBase64() }
            .map { bytes ->
                Pair(bytes, encryptionFacade.encryptor(recoveryKey.key))
            }
            .map { (bytes, encryptor) ->
                encryptor.encrypt(bytes)
            }

    /**
     * Recover private key
     *
     * @param encryptedPrivateKey
     * @param recoveryKeyHex
     * @return private key
     */
    fun recoverPrivateKey(encryptedPrivateKey: String, recoveryKeyHex: String): Single<PrivateKey> {
        val encryptedPrivateKeyBytes: ByteArray = encryptedPrivateKey.decodeBase64()
        val recoveryKeyBytes: ByteArray? = recoveryKeyHex.decodeHexOrNull()
        // Invalid hex throws at call time instead of being emitted through the returned Single.
        val recoveryKey: RecoveryKey =
            recoveryKeyBytes?.let(::createRecoveryKey) ?: throw KeyStoreException.HexRegistrationKeyNumberFormatException

        return decryptPrivateKey(encryptedPrivateKeyBytes, recoveryKey)
    }

    /**
     * The bytes are wrapped as an AES key without any length check here.
     */
    private fun createRecoveryKey(bytes: ByteArray): RecoveryKey = RecoveryKey(
        SecretKeySpec(
            bytes, "AES"
        )
    )

    /**
     * Decrypt private key
     *
     * @param recoveryKey
     * @param encryptedPrivateKey encrypted private key in PKCS1 format
     * @return private key
     */
    fun decryptPrivateKey(encryptedPrivateKey: ByteArray, recoveryKey: RecoveryKey): Single<PrivateKey> =
        encryptionFacade.decryptWithAnyVersion(encryptedPrivateKey, recoveryKey.key, MetaDTO.MetaDTOVersion.Version1)
            .map { it.encodeBase64(SingleLine) }
            .map(encryptionKeyFactory::getPrivateKeyFromPKCS1)

    /**
     * Constants
     */
    companion object {
        // Passed as the bit size to encryptionKeyFactory.generateKey.
        private const val KEY_SIZE = 4096
    }
}

const val KEY_INFORMATION_CACHE_ID = "key"
