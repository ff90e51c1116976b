/*
 * Narrows the encryptor factory to encryptors whose IV can be set.
 */
package com.ibm.health.common.crypto.cipher

interface IvEncryptorSpec: EncryptorSpec {
    override suspend fun encryptor(): IvEncryptor
}
