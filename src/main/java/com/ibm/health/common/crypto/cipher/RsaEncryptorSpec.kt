/*
 * Holds a public key and padding choice, and builds a new RSA encryptor on each call.
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.key.RsaPublicKey

internal class RsaEncryptorSpec(
    val key: RsaPublicKey,
    val spec: RsaCipherSpec
) : EncryptorSpec {
    override suspend fun encryptor(): RsaEncryptor =
        RsaEncryptor(key, spec)
}
