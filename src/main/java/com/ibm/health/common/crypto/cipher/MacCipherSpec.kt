/*
 * Wraps another cipher spec so that each encryptor or decryptor it returns is paired with a MAC
 * created from the stored key, building a new MAC on every call.
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.hash.MacSpec

class MacCipherSpec(
    val cipherSpec: CipherSpec,
    val macSpec: MacSpec,
    private val macKey: ByteArray,
) : CipherSpec {
    override suspend fun encryptor(): MacEncryptor {
        val encryptor = cipherSpec.encryptor()
        val mac = macSpec.create(macKey)
        return DefaultMacEncryptor(encryptor, mac)
    }

    override suspend fun decryptor(): MacDecryptor {
        val decryptor = cipherSpec.decryptor()
        val mac = macSpec.create(macKey)
        return DefaultMacDecryptor(decryptor, mac)
    }
}
