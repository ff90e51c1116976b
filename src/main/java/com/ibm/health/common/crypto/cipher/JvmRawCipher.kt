/*
 * Each subclass owns one JCE cipher: init sets it up, update passes chunks through, and finish
 * returns what remains.
 */
package com.ibm.health.common.crypto.cipher

/**
 * JVM Cryptography Extension raw cipher implementation.
 */
internal abstract class JvmRawCipher(cipherName: String): RawEncryptor, RawDecryptor {

    override val suffixSize = 0

    /**
     * The cipher is created on first access, so an unknown algorithm name fails at that point and
     * not at construction.
     */
    protected val cipher: javax.crypto.Cipher by lazy {
        javax.crypto.Cipher.getInstance(cipherName)
    }

    override suspend fun update(data: ByteArray): ByteArray = cipher.update(data)

    override suspend fun finish(): ByteArray = cipher.doFinal()
}
