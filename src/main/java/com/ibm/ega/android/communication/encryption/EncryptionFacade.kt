package com.ibm.ega.android.communication.encryption

import android.util.LruCache
import arrow.core.Either
import com.elvitro.reactivestate.isFatal
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO.MetaDTOVersion
import com.ibm.ega.encryption.engine.AsymmetricKeyEncryptor
import com.ibm.ega.encryption.engine.DataSignFactory
import com.ibm.ega.encryption.engine.exceptions.SymmetricKeyEncryptorException
import com.ibm.ega.encryption.engine.symmetric.SymmetricAESEncryptionCBC
import com.ibm.ega.encryption.engine.symmetric.SymmetricAESEncryptionGCM
import com.ibm.ega.encryption.engine.symmetric.SymmetricAESEncryptionGCM.GCMTagLength
import com.ibm.ega.encryption.engine.symmetric.SymmetricEncryptor
import io.reactivex.Single
import java.security.InvalidAlgorithmParameterException
import java.security.PrivateKey
import java.security.PublicKey
import javax.crypto.SecretKey

class EncryptionFacade {

    /*
     * Caches the asymmetric encryptor of the most recently used key pair.
     */

    private val asymmetricEnryptors = object : LruCache<EgaKeyPair, AsymmetricKeyEncryptor>(1) {
        // Capacity 1: get() builds an encryptor via create() on a miss, and a different key pair
        // evicts the previous one, so alternating key pairs rebuilds it every time.
        override fun create(keyPair: EgaKeyPair): AsymmetricKeyEncryptor =
            AsymmetricKeyEncryptor(keyPair.publicKey, keyPair.privateKey)
    }

    /**
     * Creates an [SymmetricEncryptor] for the [SymmetricAESEncryptionGCM] algorithm with 128Bit GCM tag. Each call will result in a new [SecretKey].
     */
    fun encryptor(): SymmetricEncryptor = SymmetricAESEncryptionGCM(SymmetricAESEncryptionGCM.GCMTagLength.LENGTH_128_BIT)

    /**
     * Creates an [SymmetricEncryptor] for the [SymmetricAESEncryptionGCM] algorithm with 128Bit GCM tag using the given AES [secretKey].
     */
    fun encryptor(secretKey: SecretKey): SymmetricEncryptor {
        // Only AES keys are accepted; any other algorithm throws before an encryptor is built.
        if (secretKey.algorithm != "AES") {
            throw InvalidAlgorithmParameterException()
        }
        return SymmetricAESEncryptionGCM(secretKey, SymmetricAESEncryptionGCM.GCMTagLength.LENGTH_128_BIT)
    }

    /**
     * Creates an [SymmetricEncryptor] for the algorithm specified by the [MetaDTOVersion]. Data is encrypted with the given [SecretKey]
     */
    fun decryptor(symKey: SecretKey, metaDtoVersion: MetaDTOVersion): SymmetricEncryptor =
        when (metaDtoVersion) {
            // The version decides the cipher: Version1 uses CBC, Version2 GCM with a 96-bit tag,
            // Version3 GCM with a 128-bit tag. Changing a branch breaks reading data stored under
            // that version.
            MetaDTOVersion.Version1 -> SymmetricAESEncryptionCBC(symKey)
            MetaDTOVersion.Version2 -> SymmetricAESEncryptionGCM(
                symKey, GCMTagLength.LENGTH_96_BIT)
            MetaDTOVersion.Version3 -> SymmetricAESEncryptionGCM(
                symKey, GCMTagLength.LENGTH_128_BIT)
        }

    /**
     * Creates an [SymmetricEncryptor] for the version of the given [MetaDTO]. The symmetric key is decrypted from the [MetaDTO] with the [keyPair].
     */
    fun decryptor(keyPair: EgaKeyPair, metaDTO: MetaDTO?): SymmetricEncryptor {
        // Unlike the signature-checking decrypt, this throws instead of returning a left value.
        if (metaDTO == null) {
            throw MetaInformationMissingException("metaDTO is null")
        }
        // An unknown version string falls back to the default version instead of failing.
        val version: MetaDTOVersion = mapToMetaDtoVersion(metaDTO.version)
        // Reuses the cached encryptor when the same key pair was used last.
        val asymmetricEncryptor = asymmetricEnryptors.get(keyPair)
        val key = metaDTO.decryptSymmetricKey(asymmetricEncryptor)
        return decryptor(key, version)
    }

    /**
     * Encrypts a symmetric [SecretKey] as [Base64Value]
     */
    fun encryptSymmetricKey(symmetricKeyPlain: SecretKey, publicKey: PublicKey): Base64Value {
        return EncryptSymmetricKey(symmetricKeyPlain, publicKey)
    }

    /**
     * Signs a [data] object with a given [privateKey] and returns its signature
     */
    fun sign(privateKey: PrivateKey, data: Base64Value): Base64Value {
        return Base64Value.from(DataSignFactory().sign(data.byteArray, privateKey))
    }

    /**
     * Verifies a signature from [data] with the help of a [signature] and [publicKey]
     */
    fun verify(data: Base64Value, signature: Base64Value, publicKey: PublicKey): Boolean {
        return DataSignFactory().verify(data.byteArray, signature.byteArray, publicKey)
    }

    /**
     * Decrypts all [encrypted] annotated fields in the given object [encrypted] with a [MetaDTO], [EgaKeyPair] keypair and decryption [SymmetricEncryptor] created by facade.
     */
    fun <T : Any> decrypt(encrypted: T, metaDTO: MetaDTO?, keyPair: EgaKeyPair): Either<EgaError, T> =
        decryptFieldsByAnnotation(encrypted, decryptor(keyPair, metaDTO))

    fun <T : Any> decrypt(
        encrypted: T,
        metaDTO: MetaDTO?,
        keyPair: EgaKeyPair,
        dataSignFactory: DataSignFactory = DataSignFactory(),
        certificateService: CertificateService
    ): Either<EgaError, T> {
        // The signature is checked before any decryption. A null metaDTO gives a
        // MetaInformationMissingException left, a failed check is passed on as its left, and a
        // false result becomes a SignatureCheckException.
        return metaDTO?.verifySignature(dataSignFactory, keyPair.publicKey, certificateService)?.let { validSignature ->
            validSignature.fold({
                Either.Left(it)
            },{
                if (it) {
                    try {
                        decryptFieldsByAnnotation(encrypted, decryptor(keyPair, metaDTO))
                    } catch (e: Throwable) {
                        // Fatal throwables are rethrown. Any other failure in decryption becomes a
                        // left value instead of escaping.
                        if (e.isFatal()) {
                            throw e
                        }
                        Either.Left(ErrorType.exception(e))
                    }
                } else {
                    Either.Left(ErrorType.exception(SignatureCheckException(encrypted)))
                }
            })
        } ?: Either.Left(ErrorType.exception(MetaInformationMissingException("metaDTO must not be null")))
    }

    fun decryptWithAnyVersion(
        data: ByteArray,
        secretKey: SecretKey,
        minVersion: MetaDTOVersion
    ): Single<ByteArray> =
        Single.fromCallable {
            // Versions are tried in getOrderedVersions() order. After minVersion fails, later
            // versions are not tried. Only SymmetricKeyEncryptorException moves on to the next
            // version; other exceptions end the Single with that error.
            for (version in MetaDTOVersion.orderedVersions) {
                try {
                    val result = decryptor(secretKey, version).decrypt(data)
                    return@fromCallable result
                } catch (e: SymmetricKeyEncryptorException) {
                    if (version == minVersion) {
                        break
                    }
                }
            }
            // Reached when every tried version failed; fromCallable delivers this as the Single's
            // error.
            throw SymmetricKeyEncryptorException("Could not decrypt the private key with any of the decryptors")
        }

    /**
     * Encrypts all annotated fields in the given object [plain] with a [MetaDTO], [EgaKeyPair] keypair and encryption [SymmetricEncryptor] created by facade.
     * A new [MetaDTO] is created if [metaDto] does not match the version of this facade.
     */
    fun <T : Any> encrypt(
        plain: T,
        metaDto: MetaDTO?,
        keyPair: EgaKeyPair,
        metaDTOFactory: MetaDTOFactory,
        transform: (T, MetaDTO) -> T = { dto, _ -> dto }
    ): Either<EgaError, T> =
        encryptDto(getMetaDtoVersion(), plain, metaDto, keyPair, this, metaDTOFactory, createObjectWithMetaDTO = transform)

    /**
     * Returns the version of the meta dto this facade is using
     */
    fun getMetaDtoVersion(): MetaDTOVersion {
        // New data is always encrypted with the default version.
        return MetaDTOVersion.default
    }

    /**
     * Maps string value to [MetaDTOVersion].
     */
    private fun mapToMetaDtoVersion(value: String) : MetaDTOVersion {
        return when (value) {
            "VERSION_1" -> MetaDTOVersion.Version1
            "VERSION_2" -> MetaDTOVersion.Version2
            "VERSION_3" -> MetaDTOVersion.Version3
            else -> MetaDTOVersion.default
        }
    }
}
