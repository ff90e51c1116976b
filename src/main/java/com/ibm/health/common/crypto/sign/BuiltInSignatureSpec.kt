package com.ibm.health.common.crypto.sign

import com.ibm.health.common.crypto.key.PrivateKey
import com.ibm.health.common.crypto.key.PublicKey

/**
 * A [SignatureSpec] that refers to one of the built-in signature algorithms.
 **/
sealed interface BuiltInSignatureSpec : SignatureSpec {
    /**
     * Both defaults check the key type against the sealed subtype before building the JVM-backed
     * signer or verifier.
     */
    override fun signer(privateKey: PrivateKey): Signer =
        builtInBaseSigner(privateKey)

    override fun verifier(publicKey: PublicKey): SignatureVerifier =
        builtInBaseVerifier(publicKey)
}
