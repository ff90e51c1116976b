package com.ibm.health.common.crypto.sign

import com.ibm.health.common.crypto.hash.BuiltInHashSpec

/**
 * Sealed so that the key-type checks and the algorithm names cover every ECDSA variant.
 */
sealed interface EcDsaSignatureSpec : BuiltInSignatureSpec {
    /**
     * The ECDSA signature procedure with hashed message and the hash function [hash].
     */
    data class Hashed(val hash: BuiltInHashSpec) : EcDsaSignatureSpec
}
