/*
 * Describes an encrypted item's version, timestamps, security model and content provider details.
 * from() builds a new instance: it encrypts the symmetric key with the user's public key and signs
 * those encrypted bytes with the private key. decryptSymmetricKey reverses that encryption with
 * the user's key encryptor to get back an AES key. verifySignature checks the signature over the
 * encrypted key bytes, picking the public key from the stored author. isValid tests that the
 * fields this envelope needs are present.
 */
package com.ibm.ega.android.communication.models.meta

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.encryption.decrypt
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.encryption.engine.AsymmetricKeyEncryptor
import com.ibm.ega.encryption.engine.DataSignFactory
import com.ibm.ega.encryption.engine.exceptions.AsymmetricKeyEncryptorException
import com.ibm.health.common.annotations.KeepFields
import java.security.PublicKey
import java.time.ZonedDateTime
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Metadata info about encryption (envelope) and content source (providerDetails)
 */
data class MetaDTO(
        val version: String,
        val userId: String? = null,
        val created: String? = null,
        val lastUpdate: String? = null,
        val sortDate: String? = null,
        val securityModel: SecurityDTO,
        val contentProviderDetails: ContentProviderDetailsDTO? = null
) : KeepFields {

    /**
     * Decrypt file secret key (aka symmetric key) with user private key
     * @throws AsymmetricKeyEncryptorException if user private key is not correct and symmetric key can not be decrypted
     */
    @Throws(AsymmetricKeyEncryptorException::class)
    internal fun decryptSymmetricKey(keyEncryptor: AsymmetricKeyEncryptor): SecretKey = securityModel.ownerKey.symKey.let {
        // Locks on the encryptor instance, so concurrent calls that share one encryptor run their
        // decryptions one at a time.
        synchronized(keyEncryptor) {
            it.decrypt(keyEncryptor).let {
                // The decrypted bytes are wrapped directly as an AES key; their length is not
                // checked here.
                SecretKeySpec(it.byteArray, "AES") as SecretKey
            }
        }
    }

    /**
     * Returns Right with the verification result, or Left when any exception is thrown, including
     * a signature failure inside verify.
     */
    fun verifySignature(dataSignFactory: DataSignFactory, publicKey: PublicKey, certificateService: CertificateService): Either<EgaError, Boolean> =
        try {
            // A User author is checked against the caller's key, and an Insurance author against
            // the key from certificateService. If no Insurance key is found, or the author is
            // anything else, the result is Right(true) without any check.
            when (Author.author(securityModel.author)) {
                is Author.User -> Either.Right(verify(dataSignFactory, securityModel, publicKey))
                is Author.Insurance -> certificateService.getPublicKey(Author.author(securityModel.author))?.let {
                    Either.Right(verify(dataSignFactory, securityModel, it))
                } ?: Either.Right(true)
                else -> Either.Right(true)
            }
        } catch (e: Exception) {
            // For example, a DataSignatureException thrown by verify ends up here as a Left
            // instead of propagating.
            Either.Left(ErrorType.exception(e))
        }

    /**
     * A null ownerKey.created fails the "== true" comparison, so isValid returns false rather than
     * throwing.
     */
    fun isValid() =
        version.isNotEmpty() && securityModel.signedSymKey.encoded.isNotEmpty() && securityModel.ownerKey.created?.isNotEmpty() == true && securityModel.ownerKey.symKey.encoded.isNotEmpty()

    /**
     * Helper function to create [MetaDTO] from business model.
     */
    companion object {
        fun from(
            metaDTOVersion: MetaDTOVersion,
            encryptionFacade: EncryptionFacade,
            keyPair: EgaKeyPair,
            symmetricKey: SecretKey,
            keyCreationDate: ZonedDateTime = ZonedDateTime.now()
        ): MetaDTO {
            // Only the private key that matches keyPair.publicKey can later recover this key
            // through decryptSymmetricKey.
            val encryptedSymKey =
                encryptionFacade
                    .encryptSymmetricKey(symmetricKey, keyPair.publicKey)

            // Only version and securityModel are set; userId, the dates and contentProviderDetails
            // keep their null defaults.
            return MetaDTO(
                version = metaDTOVersion.toDtoValue(),
                securityModel = SecurityDTO(
                    ownerKey = UserEncryptionKeyDTO(
                        encryptedSymKey,
                        keyCreationDate.toDtoValue()
                    ),
                    signedSymKey = encryptionFacade.sign(keyPair.privateKey, encryptedSymKey),
                    author = Author.KEY_USER
                )
            )
        }
    }

    /**
     * Sealed class for MetaDTO versions.
     */
    sealed class MetaDTOVersion {

        object Version1 : MetaDTOVersion()
        object Version2 : MetaDTOVersion()
        object Version3 : MetaDTOVersion()

        /**
         * Maps the version to its DTO value.
         */
        fun toDtoValue(): String {
            /**
             * The when needs no else branch because the sealed class has exactly three objects.
             */
            return when (this) {
                Version1 -> "VERSION_1"
                Version2 -> "VERSION_2"
                Version3 -> "VERSION_3"
            }
        }

        companion object {
            /**
             * The list is ordered newest first: Version3, then Version2, then Version1.
             */
            val orderedVersions: List<MetaDTOVersion> by lazy {
                listOf(Version3, Version2, Version1)
            }

            /**
             * Because it takes the head of orderedVersions, this resolves to Version3.
             */
            val default: MetaDTOVersion by lazy {
                orderedVersions.first()
            }
        }

    }
}
