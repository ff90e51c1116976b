/*
 * Recovers, checks and stores the user's asymmetric key pair together with the symmetric recovery
 * key that protects its private half. One path takes a hex recovery key typed by the user and
 * fetches the remote key item pair from the user profile; the other takes a given KeyItemPair and
 * uses the stored recovery key. Both decrypt the private key, rebuild a KeyPair from the PKCS1
 * public key and test it with an encrypt/decrypt round-trip before save writes it out. Results
 * travel as Either values inside Rx Singles, so many failures arrive as Left rather than as stream
 * errors. The suspend methods bridge the same Rx repositories with await on the injected
 * dispatcher.
 */
package com.ibm.ega.android.profile.interactor

import arrow.core.Either
import arrow.core.flatMap
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.android.communication.encryption.AsymmetricKeyEncryptorFactory
import com.ibm.ega.android.communication.encryption.Base64Provider
import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.profile.EgaKeyRecoveryInteractor
import com.ibm.ega.android.profile.data.repositories.keystore.EncryptionKeysRepository
import com.ibm.ega.android.profile.data.repositories.keystore.KeystoreDataSource
import com.ibm.ega.android.profile.data.repositories.preferences.ProfilePreferencesDataSource
import com.ibm.ega.android.profile.data.repositories.userprofile.UserProfileRepository
import com.ibm.ega.android.profile.model.item.keystore.RecoveryKey
import com.ibm.ega.android.profile.model.item.userprofile.KeyItemPair
import com.ibm.ega.android.profile.model.item.userprofile.MigrationKeyInformation
import com.ibm.ega.encryption.engine.AsymmetricKeyEncryptor
import com.ibm.ega.encryption.engine.EncryptionKeyFactory
import com.ibm.health.common.utils.base64.decodeBase64
import com.ibm.health.common.utils.decodeHex
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.security.KeyPair
import java.security.PrivateKey
import java.util.concurrent.TimeUnit
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle

/**
 * The suspend methods run their repository calls on dispatcher, which defaults to Dispatchers.IO
 * and can be swapped for another dispatcher when constructing the class.
 */
class KeyRecoveryInteractorImpl(
    private val userProfileRepository: UserProfileRepository,
    internal val encryptionKeysRepository: EncryptionKeysRepository,
    private val keystoreDataSource: KeystoreDataSource,
    private val profilePreferencesDataSource: ProfilePreferencesDataSource,
    private val encryptionKeyFactory: EncryptionKeyFactory,
    internal val factory: AsymmetricKeyEncryptorFactory,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : EgaKeyRecoveryInteractor {

    override fun keyPair(): Single<KeyPair> =
        encryptionKeysRepository.getKeyPair()

    /**
     * Rebuilds keys from the user's hex recovery key, checks them and saves them. The one-second
     * delay has delayError set to true, so failed recoveries are held back just as long as
     * successful ones.
     */
    override fun validateAndSave(recoveryKey: String): Single<Either<EgaError, Pair<SecretKey, KeyPair>>> =
        recoverKeyPair(recoveryKey)
            .delay(1, TimeUnit.SECONDS, true)
            .map {
                // A Left from recovery passes through untouched, and save returns it without
                // storing anything; only a Right pair is tested with the round-trip.
                it.flatMap { keys ->
                    if (factory.newInstance(keys.second).isKeyPairValid()) {
                        Either.Right(keys)
                    } else {
                        Either.Left(ErrorType.exception(IllegalArgumentException("Invalid KeyItemPair")))
                    }
                }
            }
            .flatMap(::save)

    /**
     * Yields true when the private key decrypts under recoveryKey. A failed decryption is not
     * turned into false; its error is thrown from await to the caller.
     */
    override suspend fun validate(recoveryKey: RecoveryKey, keyItemPair: KeyItemPair): Boolean = withContext(dispatcher) {
        encryptionKeysRepository.decryptPrivateKey(keyItemPair.privateKey.key.decodeBase64(), recoveryKey).map { true }.await()
    }

    /**
     * Recovers the keys for the [keyItemPair] and calls [save] to persist the recovered key pair.
     */
    override fun recoverAndSaveKeyPair(keyItemPair: KeyItemPair): Single<Either<EgaError, Pair<SecretKey, KeyPair>>> {
        // Get the recovery key
        return encryptionKeysRepository.getKeyInformation()
            .map { it.recoveryKey }
            .flatMapSingle { recoveryKey ->
                // Decrypt the private key using the recovery key
                encryptionKeysRepository
                    .decryptPrivateKey(keyItemPair.privateKey.key.decodeBase64(), recoveryKey)
                    .map<Either<EgaError, PrivateKey>> { Either.Right(it) }
                    .onErrorResumeNext { Single.just(Either.Left(ErrorType.exception(it))) }
                    .map { privateKeyOrError ->
                        // Combine the private key and public key into a key pair
                        val combinedKeys =
                            combineKeyInformation(privateKeyOrError, keyItemPair.publicKey.key, recoveryKey.key)
                        // If the key pair is valid return, otherwise return an error
                        combinedKeys
                            .flatMap { keys ->
                                if (factory.newInstance(keys.second).isKeyPairValid()) {
                                    Either.Right(keys)
                                } else {
                                    Either.Left(ErrorType.exception(IllegalArgumentException("Invalid KeyItemPair")))
                                }
                            }
                    }
                    .flatMap { keyPair ->
                        // Clear the cache of old keys
                        encryptionKeysRepository
                            .clearCache()
                            .toSingle { keyPair }
                    }
                    // Save the new keys in the keystore etc.
                    .flatMap(::save)
            }
    }

    /**
     * Generates a new recovery key.
     */
    override fun generateRecoveryKey(): Single<RecoveryKey> =
        encryptionKeysRepository.generateRecoveryKey()

    /**
     * The current key pair is read before the cache is cleared, so save stores those same keys
     * under the new recovery key.
     */
    override suspend fun saveRecoveryKey(newRecoveryKey: RecoveryKey) {
        withContext(dispatcher) {
            val currentKeys = keyPair().await()
            encryptionKeysRepository.clearCache().await() // clear old recovery key
            save(Either.Right(Pair(newRecoveryKey.key, currentKeys))).fold()
        }
    }

    /**
     * Recovers the keys for the [keyItemPair] and returns them as an [EgaKeyPair]. In contrast to [recoverAndSaveKeyPair]
     * it does not store the key pair in the key store.
     */
    override suspend fun getEgaKeyPairFromKeyItemPair(keyItemPair: KeyItemPair): EgaKeyPair = withContext(dispatcher) {
        // This needs stored key information, because its recoveryKey decrypts the private key.
        // Unlike recoverAndSaveKeyPair, errors here are thrown rather than wrapped in Either.
        val information = encryptionKeysRepository.getKeyInformation().awaitSingle()
        val publicKey = encryptionKeyFactory.getPublicKeyFromPKCS1(keyItemPair.publicKey.key)
        val privateKey =
            encryptionKeysRepository
                .decryptPrivateKey(keyItemPair.privateKey.key.decodeBase64(), information.recoveryKey)
                .await()
        EgaKeyPair(privateKey, publicKey)
    }

    /**
     * For a given [recoveryKey] re-encrypts the private key of the current key pair.
     */
    override suspend fun syncKeyPairWithRecoveryKey(recoveryKey: RecoveryKey):
        MigrationKeyInformation = withContext(dispatcher) {
            // The current private key is encrypted under the given recovery key, and a second
            // intermediate key set is generated for it. Both public keys are returned in PKCS1
            // form and both encrypted private keys as Base64.
            val currentKeys = keyPair().await()
            val privateKey = encryptionKeysRepository.encryptPrivateKey(currentKeys.private, recoveryKey).await()
            val migrationKeys = encryptionKeysRepository.generateKeysForIntermediate(recoveryKey).await()
            MigrationKeyInformation(
                encryptionKeyFactory.getPublicKeyInPKCS1(currentKeys.public),
                Base64Provider.from(privateKey),
                encryptionKeyFactory.getPublicKeyInPKCS1(migrationKeys.publicKey),
                Base64Provider.from(migrationKeys.encryptedPrivateKey)
            )
        }

    /**
     * The raw recovery key bytes are encrypted with the key pair's own asymmetric encryptor, so
     * reading them back requires that private key.
     */
    private fun storeRecoveryKey(recovery: SecretKey, key: KeyPair): Single<ByteArray> =
        Single.just(factory.newInstance(key))
            .map { it.encrypt(recovery.encoded) }
            .flatMap { profilePreferencesDataSource.storeEncryptedRecoveryKey(it) }

    private fun storeKeyPair(key: KeyPair) =
        keystoreDataSource.putKeyPair(key)

    /**
     * The private key is stored only in encrypted form, encrypted under the recovery key wrapped
     * as a RecoveryKey.
     */
    private fun storeEncryptedPrivateKey(
        recovery: SecretKey,
        key: KeyPair
    ) = encryptionKeysRepository
        .encryptPrivateKey(key.private, RecoveryKey(recovery))
        .flatMap { profilePreferencesDataSource.storeEncryptedPrivateKey(it) }

    /**
     * A Left is passed on without storing anything. A Right runs all three stores through zip, and
     * the result emits only after every store succeeds. Any store error is turned into a Left, and
     * a successful result returns the input keys rather than the store results.
     */
    internal fun save(keys: Either<EgaError, Pair<SecretKey, KeyPair>>): Single<Either<EgaError, Pair<SecretKey, KeyPair>>> =
        when (keys) {
            is Either.Left -> Single.just(Either.Left(keys.value))
            is Either.Right -> {
                val (recovery, key) = keys.value
                Singles.zip(
                    storeRecoveryKey(recovery, key),
                    storeKeyPair(key),
                    storeEncryptedPrivateKey(recovery, key)
                ).map<Either<EgaError, Pair<SecretKey, KeyPair>>> {
                    keys
                }.onErrorReturn { e -> Either.Left(ErrorType.exception(e)) }
            }
        }

    /**
     * The hex string is paired with the fetched remote key item pair, so a Left from the profile
     * repository skips recovery entirely.
     */
    private fun recoverKeyPair(recoveryKeyHex: String): Single<Either<EgaError, Pair<SecretKey, KeyPair>>> =
        getRemoteKeyPair()
            .flatMap { either ->
                buildKeyInformationPair(either.map { recoveryKeyHex to it })
            }


    private fun buildKeyInformationPair(information: Either<EgaError, Pair<String, KeyItemPair>>):
        Single<Either<EgaError, Pair<SecretKey, KeyPair>>> {
            return when (information) {
                is Either.Left -> Single.just(Either.Left(information.value))
                is Either.Right -> {
                    val (recoveryKeyHex, remoteKey) = information.value
                    // The hex string is used in two ways: recoverPrivateKey receives it to decrypt
                    // the remote private key, and it is also decoded into raw bytes and wrapped as
                    // an AES SecretKeySpec. That AES key is the recovery key later passed to save.
                    encryptionKeysRepository
                        .recoverPrivateKey(remoteKey.privateKey.key, recoveryKeyHex)
                        .map<Either<EgaError, PrivateKey>> { Either.Right(it) }
                        .onErrorResumeNext { Single.just(Either.Left(ErrorType.exception(it))) }
                        .map { privateKeyOrError ->
                            combineKeyInformation(
                                privateKeyOrError,
                                remoteKey.publicKey.key,
                                SecretKeySpec(recoveryKeyHex.decodeHex(), "AES"))
                        }
                }
            }
        }

    /**
     * A Left for the private key is forwarded as is. Otherwise the PKCS1 public key is parsed and
     * paired with the private key, with the secret key placed first in the result pair.
     */
    internal fun combineKeyInformation(
        privateKeyOrError: Either<EgaError, PrivateKey>,
        publicKey: String,
        key: SecretKey
    ): Either<EgaError, Pair<SecretKey, KeyPair>> =
        when (privateKeyOrError) {
            is Either.Right -> {
                val privateKey = privateKeyOrError.value
                try {
                    // Only an IllegalArgumentException from parsing becomes a Left; any other
                    // exception type escapes to the surrounding Single as an error.
                    val pubKey = encryptionKeyFactory.getPublicKeyFromPKCS1(publicKey)
                    Either.Right(key to KeyPair(pubKey, privateKey))
                } catch (e: IllegalArgumentException) {
                    Either.Left(ErrorType.exception(e))
                }
            }
            is Either.Left -> Either.Left(privateKeyOrError.value)
        }

    private fun getRemoteKeyPair(): Single<Either<EgaError, KeyItemPair>> =
        userProfileRepository.getRecoveryProfile()

    companion object {
        // This is the fixed plaintext for isKeyPairValid. Its wording is irrelevant; the check
        // only requires that decrypting the encrypted copy gives back exactly this text.
        private const val MSG = "bob, alice and mallory are best friend forever"

        // Round-trips a known message through the encryptor to check that the key pair matches
        internal fun AsymmetricKeyEncryptor.isKeyPairValid(): Boolean =
            decrypt(
                encrypt(Base64Value.from(MSG).byteArray)
            ).let { MSG == Base64Value.from(it).decoded }
    }
}
