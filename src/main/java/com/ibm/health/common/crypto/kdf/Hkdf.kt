/*
 * Derives keys with HKDF: transform checks the requested length, then calls expandNext once per
 * block. Each block is an HMAC keyed by the raw ikm or by a key extracted from salt and ikm, fed
 * the previous block, info and a one-byte counter. The blocks are joined and cut to length.
 */
package com.ibm.health.common.crypto.kdf

import com.ibm.health.common.crypto.hash.HMacSpec
import com.ibm.health.common.crypto.key.InvalidKeyLengthException
import com.ibm.health.common.utils.emptyByteArray
import com.ibm.health.common.utils.join

/**
 * HMAC-based extract-and-expand key derivation function (HKDF).
 *
 * Obtain pseudo-random key from input keying material.
 */
class Hkdf(val spec: HMacSpec) {
    private val hashLen = spec.byteLength

    private suspend fun createHmac(extractConfig: HkdfExtractConfig) =
        spec.create(
            when (extractConfig) {
                is HkdfExtractConfig.Skip -> extractConfig.ikm
                is HkdfExtractConfig.WithSalt -> extractPrk(extractConfig.salt, extractConfig.ikm)
            }
        )

    private suspend fun extractPrk(salt: ByteArray, ikm: ByteArray): ByteArray {
        // An empty salt is replaced by hashLen zero bytes, so the extract HMAC always has a key.
        val mac = spec.create(if (salt.isEmpty()) ByteArray(hashLen) else salt)
        mac.update(ikm)
        return mac.finish()
    }

    private suspend fun expandNext(
        extractConfig: HkdfExtractConfig,
        info: ByteArray,
        generatedBytesCount: Int,
        previousExpansion: ByteArray
    ): ByteArray {
        // The HMAC is rebuilt for every block, so WithSalt reruns the extract step each time.
        val mac = createHmac(extractConfig)
        if (generatedBytesCount != 0) mac.update(previousExpansion)
        mac.update(info)
        // The counter is 1 for the first block, which skips the previous block; with hashLen 32 it
        // is 32/32+1 = 2 for the second.
        val nextByte = (generatedBytesCount / hashLen + 1).toByte()
        mac.update(byteArrayOf(nextByte))
        return mac.finish()
    }

    /**
     * Transform the input key to [keyLength] bytes using [info].
     */
    @Throws(InvalidKeyLengthException::class)
    suspend fun transform(
        extractConfig: HkdfExtractConfig,
        info: ByteArray,
        keyLength: Int
    ): ByteArray {
        // The counter is one byte, capping output at 255 blocks; with hashLen 32 that is 8160
        // bytes.
        if (keyLength > 255 * hashLen)
            throw InvalidKeyLengthException("The maximum key length is 255 * hashLen bytes for HKDF.")
        val expandedBytes = mutableListOf<ByteArray>()
        expandedBytes += expandNext(extractConfig, info, 0, emptyByteArray)
        var generatedBytesCount = expandedBytes.last().size
        while (generatedBytesCount < keyLength) {
            expandedBytes += expandNext(extractConfig, info, generatedBytesCount, expandedBytes.last())
            generatedBytesCount += expandedBytes.last().size
        }
        // Output grows in whole blocks: keyLength 40 with hashLen 32 yields 64 bytes, trimmed to
        // 40.
        return expandedBytes.join().copyOf(keyLength)
    }
}
