/*
 * Adapts a JVM Signature already initialized for signing to the suspend-based Signer interface.
 */
package com.ibm.health.common.crypto.sign

import java.security.Signature

open class JvmSigner(
    private val signature: Signature,
) : Signer {

    override suspend fun update(data: ByteArray) {
        signature.update(data)
    }

    override suspend fun finish(): ByteArray {
        // sign() also resets the Signature, so the signer can be reused.
        return signature.sign()
    }
}
