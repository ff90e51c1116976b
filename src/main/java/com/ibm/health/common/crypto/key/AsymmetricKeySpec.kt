package com.ibm.health.common.crypto.key

import java.security.GeneralSecurityException

/**
 * Specifies the requirements of an asymmetric algorithm keys.
 * This may include details such as the defined size of the key,
 * how the key is generated, etc.
 */
interface AsymmetricKeySpec : KeySpec {

    /**
     * Generates a key pair using this spec.
     */
    suspend fun generateKeyPair(): KeyPair

    /**
     * Creates a [PrivateKey] that implements this spec using the given [data] key bytes.
     *
     * This function will verify the [data] contents and may throw
     * an exception depending on the implementation if the key is invalid.
     *
     * @throws GeneralSecurityException If the encoded key is invalid.
     */
    @Throws(GeneralSecurityException::class)
    fun createPrivateKey(data: ByteArray): PrivateKey

    /**
     * Creates a [PublicKey] that implements this spec using the given [data] key bytes.
     *
     * This function will verify the [data] contents and may throw
     * an exception depending on the implementation if the key is invalid.
     */
    fun createPublicKey(data: ByteArray): PublicKey

    /**
     * Produces a shared secret from the given [privateKey] and [publicKey].
     */
    fun internalGetSharedSecret(privateKey: PrivateKey, publicKey: PublicKey): ByteArray
}
