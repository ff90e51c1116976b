package com.ibm.health.common.crypto.kdf

import com.ibm.health.common.utils.emptyByteArray

/**
 * Variations of the HKDF extract step.
 */
sealed interface HkdfExtractConfig {
    /**
     * HKDF extract step is skipped. Input keying material will be used without
     * modification for the expand step.
     */
    class Skip(val ikm: ByteArray) : HkdfExtractConfig

    /**
     * [salt] is used in the HKDF extract step along with [ikm] to get
     * a pseudo-random key.
     */
    class WithSalt(
        val ikm: ByteArray,
        val salt: ByteArray = emptyByteArray
    ) : HkdfExtractConfig
}
