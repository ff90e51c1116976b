/*
 * Binds an RSA key pair to a padding choice, encrypting with the public key and decrypting with
 * the private key.
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.key.RsaKeyPair

class RsaCombinedCipherSpec(
    val keyPair: RsaKeyPair,
    val spec: RsaCipherSpec
) : CipherSpec {
    override suspend fun encryptor(): RsaEncryptor =
        RsaEncryptor(keyPair.publicKey, spec)

    override suspend fun decryptor(): RsaDecryptor =
        RsaDecryptor(keyPair.privateKey, spec)
}
