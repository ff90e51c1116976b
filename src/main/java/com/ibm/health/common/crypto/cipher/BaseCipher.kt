package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.utils.emptyByteArray
import com.ibm.health.common.utils.join
import com.ibm.health.common.utils.listOfNotEmpty

/**
 * Base of the streaming ciphers: feeds each block to [update] and, on the final block, appends
 * [finish]. [isFirstTransform] tells whether the next block starts a new message.
 */
abstract class BaseCipher : Cipher, RawCipher {
    var isFirstTransform: Boolean = true
        private set

    override suspend fun transform(data: ByteArray, isFinal: Boolean): ByteArray {
        val updated = if (data.isEmpty()) emptyByteArray else update(data)
        val result = if (isFinal) listOfNotEmpty(updated, finish()).join() else updated
        isFirstTransform = isFinal
        return result
    }
}
