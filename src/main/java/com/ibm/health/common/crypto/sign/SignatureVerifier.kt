package com.ibm.health.common.crypto.sign

/**
 * A stateful verifier for data authentication using a given signature to validate the
 * data against the corresponding key.
 */
interface SignatureVerifier {

    /**
     * Add the supplied [data] to the verification process.
     */
    suspend fun update(data: ByteArray)

    /**
     * Check the verification process against the provided [signature], throwing an
     * [InvalidSignatureException] when the signature is not valid.  This method
     * also resets the verifier to its initial state so that it can be reused later to verify new
     * data sets.
     */
    suspend fun finish(signature: ByteArray)
}
