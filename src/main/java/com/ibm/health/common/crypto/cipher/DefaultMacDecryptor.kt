/*
 * Decrypts chunked cipher text while authenticating it with a MAC: update feeds each incoming
 * cipher text chunk to the MAC before returning its plain text, finish flushes the decryptor, and
 * handleSuffix checks the finished MAC against the received tag in constant time.
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.constantTimeEquals
import com.ibm.health.common.crypto.hash.Mac
import com.ibm.health.common.utils.emptyByteArray
import com.ibm.health.common.utils.encodeHex
import java.security.GeneralSecurityException

class DefaultMacDecryptor(val decryptor: Decryptor, override val mac: Mac) : BaseDecryptor(), MacDecryptor {

    /**
     * Tag length in bytes, taken from the MAC spec.
     */
    override val suffixSize = mac.spec.byteLength

    override suspend fun update(data: ByteArray): ByteArray {
        val decrypted = decryptor.transform(data, false)
        // The MAC is computed over the cipher text
        mac.update(data)
        return decrypted
    }

    override suspend fun finish(): ByteArray = decryptor.transform(emptyByteArray, true)

    override suspend fun handleSuffix(suffix: ByteArray) {
        val calculatedTag = mac.finish()
        if (!calculatedTag.constantTimeEquals(suffix)) {
            throw GeneralSecurityException("Mismatching auth code detected. Received ${suffix.encodeHex()}")
        }
    }
}
