package com.ibm.health.common.crypto.cipher

/**
 * A [CipherSpec] which combines a key agreement scheme with authenticated symmetric
 * encryption (like [AesGcmSpec]).
 */
interface Ecies : CipherSpec {

    suspend fun createCipherSpec(): CipherSpec

    /**
     * Both directions use the spec from createCipherSpec, which holds the derived symmetric key.
     */
    override suspend fun decryptor() = createCipherSpec().decryptor()
    override suspend fun encryptor() = createCipherSpec().encryptor()
}
