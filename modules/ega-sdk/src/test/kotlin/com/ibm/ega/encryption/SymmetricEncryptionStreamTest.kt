/*
 * Runs one round trip per AES mode, CBC and GCM with a 128-bit tag, through the streaming encrypt
 * and decrypt of one encryptor object.
 */
package com.ibm.ega.encryption

import com.ibm.ega.encryption.engine.symmetric.SymmetricAESEncryptionCBC
import com.ibm.ega.encryption.engine.symmetric.SymmetricAESEncryptionGCM
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FilterInputStream
import org.junit.Assert.assertEquals
import org.junit.Test

class SymmetricEncryptionStreamTest {

    /** A stream encrypted while the encryptor is used again, read back from a source giving one byte a read. */
    @Test
    fun aStreamSurvivesAnotherUseOfItsEncryptorAndShortReads() {
        for (encryptor in listOf(SymmetricAESEncryptionCBC(), SymmetricAESEncryptionGCM(SymmetricAESEncryptionGCM.GCMTagLength.LENGTH_128_BIT))) {
            val sink = ByteArrayOutputStream()
            encryptor.encrypt(sink).use {
                it.write("Arztbrief 2024".toByteArray())
                // A one-shot encryption on the same object while the stream is still open must not
                // disturb the stream's cipher state.
                encryptor.encrypt("Befund".toByteArray())
            }
            val source = object : FilterInputStream(ByteArrayInputStream(sink.toByteArray())) {
                // Hands out at most one byte per read, so decryption has to keep reading until the
                // source ends rather than rely on full reads.
                override fun read(b: ByteArray, off: Int, len: Int) = super.read(b, off, minOf(len, 1))
            }
            assertEquals("Arztbrief 2024", encryptor.decrypt(source).readBytes().decodeToString())
        }
    }
}
