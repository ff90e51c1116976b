/*
 * Encrypts in chunks and MACs the resulting cipher text, including the final flushed block, so the
 * tag from getSuffix covers every emitted byte; getSuffix finishes the MAC and belongs after
 * finish.
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.hash.Mac
import com.ibm.health.common.utils.emptyByteArray

class DefaultMacEncryptor(val encryptor: Encryptor, override val mac: Mac) : BaseEncryptor(), MacEncryptor {

    override suspend fun update(data: ByteArray): ByteArray {
        val encrypted = encryptor.transform(data, false)
        mac.update(encrypted)
        return encrypted
    }


    override suspend fun finish(): ByteArray {
        val finalEncrypted = encryptor.transform(emptyByteArray, true)
        mac.update(finalEncrypted)
        return finalEncrypted
    }

    override suspend fun getSuffix(): ByteArray = mac.finish()
}
