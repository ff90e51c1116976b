package com.ibm.health.common.crypto.sign

/**
 * Add the supplied [data] to the verification process and check it against the provided [signature].
 */
suspend fun SignatureVerifier.finish(data: ByteArray, signature: ByteArray) {
    // All data goes in before finish, which also resets the verifier for reuse.
    update(data)
    finish(signature)
}
