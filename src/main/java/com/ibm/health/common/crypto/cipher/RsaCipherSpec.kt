/*
 * Chooses the RSA padding, either PKCS#1 or OAEP with MGF1, and combines that choice with a key to
 * produce encryptors, decryptors or a combined key-pair spec.
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.hash.ShaSpec
import com.ibm.health.common.crypto.key.RsaKeyPair
import com.ibm.health.common.crypto.key.RsaPrivateKey
import com.ibm.health.common.crypto.key.RsaPublicKey

sealed interface RsaCipherSpec {
    object Pkcs1 : RsaCipherSpec
    /**
     * When no MGF1 hash is given, it defaults to the OAEP hash.
     */
    data class OaepMgf1(
        val oaepHash: ShaSpec,
        val mgf1Hash: ShaSpec = oaepHash,
    ) : RsaCipherSpec

    suspend fun combined(
        keyPair: RsaKeyPair
    ): RsaCombinedCipherSpec =
        RsaCombinedCipherSpec(keyPair, this)

    suspend fun encryptor(
        publicKey: RsaPublicKey
    ): RsaEncryptor =
        RsaEncryptorSpec(publicKey, this).encryptor()

    suspend fun decryptor(
        privateKey: RsaPrivateKey
    ): RsaDecryptor =
        RsaDecryptorSpec(privateKey, this).decryptor()
}
