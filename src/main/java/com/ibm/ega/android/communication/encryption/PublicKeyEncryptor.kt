/*
 * Encrypts data with an RSA public key and returns the result as Base64 text without line breaks.
 * Factory builds an encryptor from either a Base64 X.509-encoded key string or a ready PublicKey,
 * and both paths end in an AsymmetricKeyEncryptor. Encrypting a string converts it to bytes first,
 * then passes them through the wrapped encryptor, then Base64-encodes the output.
 */
package com.ibm.ega.android.communication.encryption

import android.util.Base64
import com.ibm.ega.encryption.engine.AsymmetricKeyEncryptor
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

class PublicKeyEncryptor(val encryptor: AsymmetricKeyEncryptor) {
    class Factory {

        companion object {
            private const val KEY_ALGORITHM = "RSA"

            fun publicKeyFromString(publicKeyString: String): PublicKey {
                // NO_WRAP input is expected but the decoder also accepts wrapped text; invalid
                // Base64 throws IllegalArgumentException, and a bad key spec makes generatePublic
                // throw InvalidKeySpecException.
                val bytes = Base64.decode(publicKeyString, Base64.NO_WRAP)
                val keySpec = X509EncodedKeySpec(bytes)
                val keyFactory = KeyFactory.getInstance(KEY_ALGORITHM)
                return keyFactory.generatePublic(keySpec)
            }

            /**
             * Use dependency injection
             */
            @Deprecated("Use DI instead")
            val default: Factory = Factory()
        }

        fun newInstance(x509PublicKey: String): PublicKeyEncryptor {
            return newInstance(publicKeyFromString(x509PublicKey))
        }

        fun newInstance(publicKey: PublicKey): PublicKeyEncryptor {
            val asymmetricEncryptor = AsymmetricKeyEncryptor(publicKey)
            return PublicKeyEncryptor(asymmetricEncryptor)
        }
    }

    fun encrypt(data: String): String {
        // Kotlin's toByteArray uses UTF-8 by default, so the receiver must decode with UTF-8.
        return encrypt(data.toByteArray())
    }

    fun encrypt(data: ByteArray): String {
        val encryptedData = encryptor.encrypt(data)
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP)
    }

}
