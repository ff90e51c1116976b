/*
 * Holds a private key and padding choice, and builds a new RSA decryptor on each call.
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.key.RsaPrivateKey

internal class RsaDecryptorSpec(
    val key: RsaPrivateKey,
    val spec: RsaCipherSpec
) : DecryptorSpec {
    override suspend fun decryptor(): RsaDecryptor =
        RsaDecryptor(key, spec)
}
