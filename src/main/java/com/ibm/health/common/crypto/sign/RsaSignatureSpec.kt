package com.ibm.health.common.crypto.sign

import com.ibm.health.common.crypto.hash.BuiltInHashSpec

/**
 * Sealed so that the key-type checks and the algorithm names cover every RSA variant.
 */
sealed interface RsaSignatureSpec : BuiltInSignatureSpec {
    /**
     * The RSASSA-PKCS1-v1_5 signature procedure with hashed message and the hash function [hash].
     */
    data class Hashed(val hash: BuiltInHashSpec) : RsaSignatureSpec
}
