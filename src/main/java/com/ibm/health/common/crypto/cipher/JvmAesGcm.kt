/*
 * Wraps a lazily built JVM AES/GCM/NoPadding cipher with a fixed direction and a fixed
 * authentication tag length.
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.key.AesSecretKey
import javax.crypto.Cipher.DECRYPT_MODE
import javax.crypto.Cipher.ENCRYPT_MODE
import javax.crypto.spec.GCMParameterSpec

internal class JvmAesGcm(
    private val key: AesSecretKey,
    private val tagLength: AesGcmTagLength,
    private val isEncryption: Boolean
) : JvmRawCipher("AES/GCM/NoPadding") {
    /**
     * The prefix is the GCM nonce and the tag length is given in bits; when decrypting, the tag is
     * checked only in finish.
     */
    override suspend fun init(prefix: ByteArray) = cipher.init(
        if (isEncryption) ENCRYPT_MODE else DECRYPT_MODE,
        key.toJvmSecretKey(),
        GCMParameterSpec(tagLength.bitLength, prefix)
    )
}
