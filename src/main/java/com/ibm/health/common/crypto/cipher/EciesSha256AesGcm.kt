/*
 * Builds an AES-GCM cipher spec from a key agreement: the shared secret of the private and public
 * key is hashed with SHA-256 into a 32-byte AES key, and each createCipherSpec call wraps that key
 * in a new AesGcmSpec.
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.hash.sha256
import com.ibm.health.common.crypto.key.AesSecretKey
import com.ibm.health.common.crypto.key.PrivateKey
import com.ibm.health.common.crypto.key.PublicKey
import com.ibm.health.common.crypto.key.getSharedSecret
import com.ibm.health.common.utils.LazySuspend

class EciesSha256AesGcm(private val privateKey: PrivateKey, private val publicKey: PublicKey) : Ecies {

    private val sharedSecret = LazySuspend { getSharedSecret(privateKey, publicKey) }

    override suspend fun createCipherSpec(): CipherSpec {
        val secret = sharedSecret.get()
        val aesKeyBytes = secret.sha256()
        val aesKey = AesSecretKey(aesKeyBytes)
        return AesGcmSpec(aesKey)
    }
}
