/*
 * Wraps a lazily built JVM AES/CBC/PKCS5Padding cipher whose direction, encrypt or decrypt, is
 * fixed at construction.
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.key.AesSecretKey
import javax.crypto.Cipher.DECRYPT_MODE
import javax.crypto.Cipher.ENCRYPT_MODE
import javax.crypto.spec.IvParameterSpec

internal class JvmAesCbc(
    private val key: AesSecretKey,
    private val isEncryption: Boolean
) : JvmRawCipher("AES/CBC/PKCS5Padding") {
    /**
     * The prefix becomes the IV, and the JVM cipher rejects any IV that is not 16 bytes.
     */
    override suspend fun init(prefix: ByteArray) = cipher.init(
        if (isEncryption) ENCRYPT_MODE else DECRYPT_MODE,
        key.toJvmSecretKey(),
        IvParameterSpec(prefix)
    )
}
