/*
 * Sends an InputStream as an OkHttp request body, encrypting it on the fly with a
 * SymmetricEncryptor. writeTo wraps the sink's output stream in the encryptor's stream, copies all
 * input through it, then closes it, while NonClosingOutputStream keeps OkHttp's sink open. The
 * input stream is read to its end, so the body can be written only once.
 */
package com.ibm.ega.android.communication.encryption

import com.ibm.ega.encryption.engine.symmetric.SymmetricEncryptor
import java.io.InputStream
import java.io.OutputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer
import okio.sink
import okio.source
import org.bouncycastle.openssl.EncryptionException

class SymmetricEncryptedInputStreamRequestBody(
    private val encryptor: SymmetricEncryptor,
    private val inputStream: InputStream
) : RequestBody() {
    // Keeps the underlying sink open when the cipher stream is closed
    private class NonClosingOutputStream(private val wrapped: OutputStream) :
        OutputStream() {
        override fun write(byte: Int) {
            wrapped.write(byte)
        }

        override fun write(b: ByteArray) {
            wrapped.write(b)
        }

        override fun write(b: ByteArray, off: Int, len: Int) {
            wrapped.write(b, off, len)
        }

        override fun flush() {
            wrapped.flush()
        }

        /**
         * Intentionally empty, so closing the encrypting stream does not close the sink that
         * OkHttp still owns.
         */
        override fun close() {
        }

    }

    override fun contentType(): MediaType? =
        "application/octet-stream".toMediaTypeOrNull()

    /**
     * The plain size is taken from available(), the bytes readable without blocking, and
     * encryptionSize turns it into the size after encryption.
     */
    override fun contentLength(): Long = encryptor.encryptionSize(inputStream.available().toLong())

    override fun writeTo(sink: BufferedSink) {
        try {
            val cipherOutputStream = encryptor.encrypt(NonClosingOutputStream(sink.outputStream()))
            val encryptingSink = cipherOutputStream.sink().buffer()
            encryptingSink.writeAll(inputStream.source())
            // Closing the buffered sink also closes the encrypting stream, which lets it emit any
            // final output before the request ends.
            encryptingSink.close()
        } catch (e: Exception) {
            // Any failure while encrypting or copying is rethrown as EncryptionException, keeping
            // the original as the cause.
            throw EncryptionException("Couldn't encrypt stream", e)
        }
    }

}
