package com.ibm.health.common.crypto.cipher

/**
 * An encryptor whose output needs an IV or nonce that the receiver must also get; an IV should
 * never be reused with the same key.
 */
interface IvEncryptor : Encryptor {
    // Either IV or nonce
    /**
     * The IV length used when no explicit IV is provided via [setNextIv].
     */
    val preferredIvLength: Int
    /**
     * Explicitly specifies the IV, which is a byte array of the same length as the
     * [preferredIvLength] and must be transmitted alongside the actual cipher text to be decryptable.
     *
     * Implementations are only required to honor this for the first encryption call.
     *
     * @throws IllegalStateException if the implementation has already released a previous encrypted block as this call is valid only for the first block.
     */
    fun setNextIv(nextIv: ByteArray)

}
