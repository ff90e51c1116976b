/*
 * Decrypts a stream framed by a prefix and suffix: a Buffer withholds bytes, the first released
 * chunk gives its first prefixSize bytes to init, and the final call splits off the last
 * suffixSize bytes before decrypting.
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.utils.emptyByteArray
import com.ibm.health.common.utils.splitAt

/**
 * Base implementation of a [Decryptor].
 * @property prefixSize number of initial bytes to be used as prefix
 *
 */
abstract class BaseDecryptor(protected val prefixSize: Int = 0) : BaseCipher(), Decryptor, RawDecryptor {
    private val buffer by lazy{Buffer(prefixSize,suffixSize)}

    override suspend fun transform(data: ByteArray, isFinal: Boolean): ByteArray {
        val ready = buffer.put(data, isFinal)
        // Null while the buffer still gathers the prefix or withholds bytes that may be the
        // suffix.
        if (ready == null) {
            return emptyByteArray
        }
        val suffix : ByteArray
        var remaining =
            if (isFirstTransform) {
                val (prefix, remainingAfterPrefix) = ready.splitAt(prefixSize)
                init(prefix)
                remainingAfterPrefix
            }
            else ready

        if (isFinal) {
            // Example: 20 remaining bytes and suffixSize 16 give 4 ciphertext bytes and a 16-byte
            // suffix.
            val (ciphertext, suffixPart) = remaining.splitAt(remaining.size - suffixSize)
            remaining = ciphertext
            suffix = suffixPart
            prepareSuffix(suffix)
        } else {
            suffix = emptyByteArray
        }

        val result: ByteArray? = super.transform(remaining, isFinal);
        if (isFinal) {
            handleSuffix(suffix)
            uninit()
        }
        return result ?: emptyByteArray
    }
}
