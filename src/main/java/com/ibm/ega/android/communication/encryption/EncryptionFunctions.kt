package com.ibm.ega.android.communication.encryption

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO.MetaDTOVersion
import com.ibm.ega.encryption.engine.AsymmetricKeyEncryptor
import com.ibm.ega.encryption.engine.DataSignFactory
import com.ibm.ega.encryption.engine.symmetric.SymmetricEncryptor
import java.security.PrivateKey
import java.security.PublicKey
import javax.crypto.SecretKey

fun EncryptSymmetricKey(symmetricKeyPlain: SecretKey, publicKey: PublicKey): Base64Value {
    // Built with only the public key, so this encryptor can wrap the key but not unwrap it.
    val encryptor = AsymmetricKeyEncryptor(publicKey)
    return Base64Value.from(encryptor.encrypt(symmetricKeyPlain.encoded))
}

fun Base64Value.decrypt(aSymmetricKeyEncryptor: AsymmetricKeyEncryptor): Base64Value {
    // The result is still Base64Value, here holding the decrypted bytes.
    return Base64Value.from(aSymmetricKeyEncryptor.decrypt(this.byteArray))
}

fun Base64Value.sign(privateKey: PrivateKey) = DataSignFactory().sign(this.byteArray, privateKey)

fun Base64Value.verify(signature: Base64Value, publicKey: PublicKey): Boolean {
    return DataSignFactory().verify(this.byteArray, signature.byteArray, publicKey)
}

/**
 * Encrypts a dto
 * @param metaDtoVersion - version of the [MetaDTO] to use
 * @param plain - data transfer object to encrypt
 * @param existing - existing [MetaDTO]
 * @param keyPair - keypair for encryption
 * @param encryptionFacade - creates the symmetric encryptors
 * @param metaDTOFactory - creates a [MetaDTO]
 * @param encryptedAnnotationProcessor - processor that collects all properties with [Encrypted] annotation
 * @param createObjectWithMetaDTO - creates a object of type T based on the input plain
 * @return encrypted dto
 */
fun <T : Any> encryptDto(
    metaDtoVersion: MetaDTOVersion,
    plain: T,
    existing: MetaDTO?,
    keyPair: EgaKeyPair,
    encryptionFacade: EncryptionFacade,
    metaDTOFactory: MetaDTOFactory,
    encryptedAnnotationProcessor: EncryptedAnnotationProcessor = EncryptedAnnotationProcessor.default(),
    createObjectWithMetaDTO: (T, MetaDTO) -> T
): Either<EgaError, T>
{
    // The existing MetaDTO is reused only when its version string equals the target version.
    // Otherwise a fresh symmetric key is generated and wrapped into a new MetaDTO.
    val metaDTO = if (existing?.version != metaDtoVersion.toDtoValue()) {
        val encryptor = encryptionFacade.encryptor()
        val symmetricKey = encryptor.key
        metaDTOFactory.createDto(metaDtoVersion, encryptionFacade, keyPair, symmetricKey)
    } else existing

    // The symmetric key is unwrapped from the MetaDTO with the key pair, so new and reused
    // MetaDTOs take the same path.
    return encryptedAnnotationProcessor.encrypt(plain, encryptionFacade.decryptor(keyPair, metaDTO))
        .map { createObjectWithMetaDTO(it, metaDTO!!) }
}

/**
 * decrypts all fields with [Encrypted] annotation from given [objectToDecrypt]
 * @param objectToDecrypt - Object to decrypt with an [Encrypted] property inside
 * @param symmetricKeyDecryptor - [SymmetricEncryptor] containing the [SecretKey] for decryption of [Encrypted] properties
 * @param encryptedAnnotationProcessor - [EncryptedAnnotationProcessor] processor that collects all properties with [Encrypted] annotation
 * @return object with decrypted properties
 */
fun <T : Any> decryptFieldsByAnnotation(
    objectToDecrypt: T,
    symmetricKeyDecryptor: SymmetricEncryptor,
    encryptedAnnotationProcessor: EncryptedAnnotationProcessor = EncryptedAnnotationProcessor.default()
): Either<EgaError, T> {
    return encryptedAnnotationProcessor.decrypt(objectToDecrypt, symmetricKeyDecryptor)
}
