/*
 * Decrypts a stream in chunks. Input is buffered until the header can be parsed, the RSA-encrypted
 * AES key is checked and unwrapped, and the rest goes through an AES-GCM decryptor chosen by the
 * header version. The final call strips trailing padding, and a failure or a final call resets the
 * state for the next message.
 */
package com.ibm.health.common.crypto.ibm

import com.ibm.health.common.crypto.cipher.Buffer
import com.ibm.health.common.crypto.cipher.Decryptor
import com.ibm.health.common.crypto.key.RsaKeyPair
import com.ibm.health.common.parser.ByteArrayParser
import com.ibm.health.common.utils.emptyByteArray
import com.ibm.health.common.crypto.sign.finish
import java.security.GeneralSecurityException

class IbmDecryptor(private val keyPair: RsaKeyPair) : Decryptor {
    private val buffer = Buffer(2048, 128)
    /**
     * Stays true until the header is parsed, and while true all input goes to the buffer.
     */
    private var readingInitial: Boolean = true
    private lateinit var decryptor: Decryptor

    override suspend fun transform(data: ByteArray, isFinal: Boolean): ByteArray =
        try {
            val buffered = if (readingInitial) {
                buffer.put(data, isFinal)
                    ?.let { bytes -> ByteArrayParser(bytes) }
                    ?.run {
                        readingInitial = false

                        // initial
                        val version = consumeUByte().toInt()
                        val encryptedKeyLength = consumeUShortLittleEndian().toInt()
                        val keySignatureLength = consumeUShortLittleEndian().toInt()

                        // key
                        val encryptedKey = consume(encryptedKeyLength)
                        val keySignature = consume(keySignatureLength)

                        val verifier = IbmRsaSignatureSpec.verifier(keyPair.publicKey)
                        // The signature over the encrypted key is checked before the private key
                        // is used on it.
                        verifier.finish(encryptedKey, keySignature)

                        val rsaDecryptor = IbmRsaCipherSpec.decryptor(keyPair.privateKey)
                        val secretKey = rsaDecryptor.transform(encryptedKey).let { encoded ->
                            IbmSecretKeySpec.create(encoded)
                        }

                        // cipher
                        decryptor = secretKey.symmetricDecryptor(version)

                        // The bytes after the header are already ciphertext, so they go to the AES
                        // decryptor below.
                        consumeRemaining()
                    }
                    // header not complete yet
                    ?: return emptyByteArray
            } else {
                data
            }

            val decrypted = decryptor.transform(buffered, isFinal)
            (buffer.put(decrypted, isFinal) ?: emptyByteArray)
                .let { plain ->
                    if (isFinal) {
                        // last byte holds the padding length
                        val padding = plain.last().toInt() and 0xff
                        // The last byte counts the padding bytes before it, so a final byte of 3
                        // drops 4 bytes: the three padding bytes and the count itself.
                        plain.sliceArray(plain.indices.toList().dropLast(padding + 1))

                    } else {
                        plain
                    }

                }

        } catch (e: Throwable) {
            readingInitial = true
            buffer.reset()
            // Other errors are wrapped, so callers only need to catch GeneralSecurityException.
            throw if (e is GeneralSecurityException) e
            else GeneralSecurityException(e.message, e)

        } finally {
            if (isFinal) {
                readingInitial = true
                buffer.reset()
            }

        }
}
