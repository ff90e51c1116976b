/*
 * Passes data to a JVM Signature already initialized for verifying, and throws an exception when
 * the signature check fails.
 */
package com.ibm.health.common.crypto.sign

import java.security.Signature

open class JvmSignatureVerifier(
    private val signature: Signature,
) : SignatureVerifier {

    override suspend fun update(data: ByteArray) {
        signature.update(data)
    }

    override suspend fun finish(signature: ByteArray) {
        // verify() also resets the Signature, so the verifier can be reused.
        if (!this.signature.verify(signature)) {
            throw InvalidSignatureException()
        }
    }
}
