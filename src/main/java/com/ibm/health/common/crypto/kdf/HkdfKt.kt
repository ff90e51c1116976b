@file:JvmName("HkdfKt")

package com.ibm.health.common.crypto.kdf

import com.ibm.health.common.crypto.hash.HMacSpec
import com.ibm.health.common.crypto.key.InvalidKeyLengthException

/**
 * Transform the input key to [keyLength] bytes using [info].
 */
@Throws(InvalidKeyLengthException::class)
suspend fun HMacSpec.hkdf(
    extractConfig: HkdfExtractConfig,
    info: ByteArray,
    keyLength: Int
) = Hkdf(this).transform(extractConfig, info, keyLength)
