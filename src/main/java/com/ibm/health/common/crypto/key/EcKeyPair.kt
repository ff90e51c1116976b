/*
 * EC key pair that cannot be built when its two halves have different specs; construction throws
 * MismatchingKeySpec.
 */
package com.ibm.health.common.crypto.key

data class EcKeyPair(override val privateKey: EcPrivateKey, override val publicKey: EcPublicKey) : BuiltInKeyPair {
    init {
        if (!(privateKey.spec == publicKey.spec)) {
            throw MismatchingKeySpec(privateKey.spec, publicKey.spec)
        }
    }
}
