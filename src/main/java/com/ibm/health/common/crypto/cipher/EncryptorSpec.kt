package com.ibm.health.common.crypto.cipher

/**
 * Suspends because building an encryptor may first need work such as key agreement.
 */
interface EncryptorSpec {
    /**
     * Generates an encryptor object, which can be used to encrypt data in chunks.
     */
    suspend fun encryptor(): Encryptor
}
