/*
 * Adds a suffix the raw encryptor can emit, empty unless overridden.
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.utils.emptyByteArray

interface RawEncryptor : RawCipher {
    suspend fun getSuffix(): ByteArray = emptyByteArray
}
