/*
 * Encrypts or decrypts the fields of an object that carry @Encrypted by building a new instance
 * through reflection instead of changing the input. Both public methods run one recursive walk: it
 * constructs an empty instance of the same class, copies each non-static declared field and, for
 * annotated non-null fields, transforms Base64Value values, lists, or nested objects. The
 * EncryptionMode passed in decides whether each Base64Value goes through the encrypt or the
 * decrypt side of the symmetric encryptor. Fields that are not transformed keep the same
 * references as the source, and failures come back as the Left of an Either rather than being
 * thrown.
 */
package com.ibm.ega.android.communication.encryption

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType.Companion.exception
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.ega.encryption.engine.exceptions.SymmetricKeyEncryptorException
import com.ibm.ega.encryption.engine.symmetric.SymmetricEncryptor
import java.lang.reflect.Field
import java.lang.reflect.Modifier

class
EncryptedAnnotationProcessor {

    fun <T : Any> encrypt(objectToEncrypt: T, symmetricKeyEncryptor: SymmetricEncryptor): Either<EgaError, T> =
        try {
            // encryptObject returns null only for a null input, so the Left fallback is a guard;
            // reflection or cipher errors end up in the catch below.
            encryptObject(objectToEncrypt, symmetricKeyEncryptor, Companion.EncryptionMode.Encrypt())?.right()
                ?: exception(IllegalStateException("Failed to encrypt ${objectToEncrypt.javaClass.canonicalName}"))
                    .left()
        } catch (exception: Exception) {
            exception(IllegalStateException("Error encrypting ${objectToEncrypt.javaClass.canonicalName}", exception))
                .left()
        }

    // Unlike encrypt, every failure, including a null result, is wrapped in DecryptFailedException
    // together with the original object, so callers can tell which payload could not be decrypted.
    fun <T : Any> decrypt(objectToEncrypt: T, symmetricKeyEncryptor: SymmetricEncryptor): Either<EgaError, T> =
        try {
            (encryptObject(objectToEncrypt, symmetricKeyEncryptor, Companion.EncryptionMode.Decrypt())
                ?: throw NullPointerException("encryptObject ${objectToEncrypt::class.simpleName} returned null")).right()
        } catch (e: Exception) {
            exception(DecryptFailedException(
                e,
                objectToEncrypt
            )).left()
        }

    private fun <T : Any> encryptObject(
        objectToEncrypt: T?,
        symmetricKeyEncryptor: SymmetricEncryptor,
        mode: EncryptionMode
    ): T? {
        // A null nested value stays null in the copy.
        objectToEncrypt ?: return null

        val clazz: Class<*> = objectToEncrypt::class.java
        // Gson's ConstructorConstructor can create an instance without a no-argument constructor
        // by falling back to Unsafe allocation, so constructor logic and field defaults may not
        // run; the loop below overwrites every declared instance field.
        val newInstance = constructorConstructor.get(TypeToken.get(clazz)).construct()
        // declaredFields covers only this class, so fields inherited from a superclass are not
        // copied. Static fields belong to the class, not to the instance, and are left alone.
        clazz.declaredFields.filterNot { Modifier.isStatic(it.modifiers) }.forEach {
            // Required to read and write private fields, and it also lets reflection set final
            // instance fields.
            it.isAccessible = true
            it.set(newInstance, getValue(it, objectToEncrypt, symmetricKeyEncryptor, mode))
        }

        @Suppress("UNCHECKED_CAST")
        return newInstance as T
    }

    private fun getValue(
        field: Field,
        source: Any,
        symmetricKeyEncryptor: SymmetricEncryptor,
        mode: EncryptionMode
    ): Any? {
        val hasEncryptedAnnotationPresent = field.isAnnotationPresent(Encrypted::class.java)

        return field.get(source).let {
            // Only annotated, non-null values are transformed; anything else, including
            // unannotated nested objects, is copied by reference.
            if (hasEncryptedAnnotationPresent && it != null) {
                // For an annotated List<Base64Value> with two entries, the field receives a new
                // list of two transformed values; other list items and plain objects are walked
                // recursively, so their own annotations decide what changes.
                when (it) {
                    is Base64Value -> mode.applyEncryptionTransformation(it, symmetricKeyEncryptor)
                    is List<*> -> (it as List<*>).map { item ->
                        when (item) {
                            is Base64Value -> mode.applyEncryptionTransformation(item, symmetricKeyEncryptor)
                            else -> encryptObject(item, symmetricKeyEncryptor, mode)
                        }
                    }
                    else -> encryptObject(it, symmetricKeyEncryptor, mode)
                }
            } else {
                it
            }
        }
    }

    companion object {

        /**
         * Each transformation reads the decoded bytes, runs the cipher and Base64-encodes the
         * output again.
         */
        private sealed class EncryptionMode {
            @Throws(SymmetricKeyEncryptorException::class)
            abstract fun applyEncryptionTransformation(
                base64Value: Base64Value,
                symmetricKeyEncryptor: SymmetricEncryptor
            ): Base64Value

            class Encrypt : EncryptionMode() {
                override fun applyEncryptionTransformation(
                    base64Value: Base64Value,
                    symmetricKeyEncryptor: SymmetricEncryptor
                ): Base64Value = Base64Value.from(symmetricKeyEncryptor.encrypt(base64Value.byteArray))
            }

            class Decrypt : EncryptionMode() {
                override fun applyEncryptionTransformation(
                    base64Value: Base64Value,
                    symmetricKeyEncryptor: SymmetricEncryptor
                ): Base64Value = Base64Value.from(symmetricKeyEncryptor.decrypt(base64Value.byteArray))
            }
        }

        /**
         * Shared by all instances; the arguments are no custom instance creators, Unsafe
         * allocation allowed and no reflection filters.
         */
        private val constructorConstructor =
            ConstructorConstructor(emptyMap(), true, emptyList())

        /**
         * Returns a new processor on each call; instances hold no state of their own.
         */
        fun default() = EncryptedAnnotationProcessor()
    }
}
