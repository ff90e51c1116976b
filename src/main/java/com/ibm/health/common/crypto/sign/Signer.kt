package com.ibm.health.common.crypto.sign

/**
 * A stateful signer for data authentication using a given signature algorithm to sign the
 * data using the corresponding key.
 */
interface Signer {
    /**
     * Add the supplied [data] to the signing process.
     */
    suspend fun update(data: ByteArray)

    /**
     * Generate a signature for the data encompassed in the updates made since this signer
     * was last reset.  This method also resets the signer to its initial state so that it
     * can be reused later to sign new data sets.
     *
     * @return The [ByteArray] representation of the client's signature for the signing process.
     */
    suspend fun finish(): ByteArray
}

/**
 * Add the supplied [data] to the signing process and return the signature.
 */
suspend fun Signer.finish(data: ByteArray): ByteArray {
    update(data)
    return finish()
}
