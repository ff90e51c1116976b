/*
 * Builds encryptors and decryptors for the combined RSA and AES scheme, getting a key pair from
 * the provider on every call and passing it in.
 */
package com.ibm.health.common.crypto.ibm

import com.ibm.health.common.crypto.cipher.CipherSpec
import com.ibm.health.common.crypto.cipher.Decryptor
import com.ibm.health.common.crypto.cipher.Encryptor
import com.ibm.health.common.crypto.key.RsaKeyPairProvider

class IbmCipherSpec(private val keyPairProvider: RsaKeyPairProvider) : CipherSpec {
    override suspend fun encryptor(): Encryptor = keyPairProvider.getKeyPair().let { IbmEncryptor(it) }
    override suspend fun decryptor(): Decryptor = keyPairProvider.getKeyPair().let { IbmDecryptor(it) }
}
