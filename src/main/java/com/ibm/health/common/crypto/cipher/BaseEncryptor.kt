package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.utils.emptyByteArray
import com.ibm.health.common.utils.join
import com.ibm.health.common.utils.listOfNotEmpty

/**
 * Base implementation of an [Encryptor].
 *
 */
abstract class BaseEncryptor : BaseCipher(), Encryptor, RawEncryptor {

    override suspend fun transform(data: ByteArray, isFinal: Boolean): ByteArray {
        var result = if (isFirstTransform) {
            // if this is the first block of data on to be encrypted, generate prefix.
            // Part of the initialization.
            val prefix = getPrefix()
            // The prefix must be set up before the first block is transformed, because it is
            // written ahead of that block's output.
            init(prefix)
            // add prefix
            listOfNotEmpty(prefix, super.transform(data,isFinal)).join()
        } else {
            super.transform(data, isFinal)
        }

        return if (isFinal) {
            // if last block of data is encrypted, append the suffix
            val res = listOfNotEmpty(result, getSuffix()).join()
            // The suffix is appended after the final output, then the state is released.
            uninit()
            return res
        } else {
            result
        }
    }

    /**
     * Generates the prefix to be used when the [Cipher] is called for the first time from [transform].
     * By default no prefix is used.
     * @return prefix as bytes.
     */
    protected open suspend fun getPrefix(): ByteArray {
        return emptyByteArray
    }

}
