/*
 * Adds suffix hooks to the raw cipher, defaulting to zero size and no-ops.
 */
package com.ibm.health.common.crypto.cipher

interface RawDecryptor : RawCipher {
    val suffixSize: Int get() = 0
    suspend fun prepareSuffix(suffix: ByteArray) {}
    suspend fun handleSuffix(suffix: ByteArray) {}
}
