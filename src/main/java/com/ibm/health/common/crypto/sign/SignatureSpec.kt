package com.ibm.health.common.crypto.sign

import com.ibm.health.common.crypto.key.PrivateKey
import com.ibm.health.common.crypto.key.PublicKey

/**
 * An algorithm by which a key pair may be used to sign and verify data.
 */
interface SignatureSpec {
    /**
     * Create a new [Signer] for the data to be signed by this kind of signature.
     */
    fun signer(privateKey: PrivateKey): Signer

    /**
     * Create a new [SignatureVerifier] for the data to be verified by this kind of signature.
     */
    fun verifier(publicKey: PublicKey): SignatureVerifier
}
