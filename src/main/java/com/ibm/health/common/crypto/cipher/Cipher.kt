package com.ibm.health.common.crypto.cipher

/**
 * isFinal defaults to true, so a single call processes a complete message.
 */
interface Cipher {

    /**
     * Encrypt or decrypt the given block of data.
     * @param data Data to be encrypted or decrypted
     * @param isFinal denotes if this is a final block of data
     * @return Decrypted byte array or empty array if not enough bytes were given to decrypt.
     */
    suspend fun transform(data: ByteArray, isFinal: Boolean = true): ByteArray
}
