package com.ibm.health.common.crypto.ibm

import com.ibm.health.common.crypto.cipher.Encryptor
import com.ibm.health.common.crypto.key.RsaKeyPair
import com.ibm.health.common.crypto.random.secureRandom
import com.ibm.health.common.crypto.sign.finish
import com.ibm.health.common.utils.join
import com.ibm.health.common.utils.write
import com.ibm.health.common.utils.writeLittleEndian

/**
 * A default implementation of [Encryptor], transforming plain data.
 */
internal class IbmEncryptor(
    private val keyPair: RsaKeyPair
) : Encryptor {

    private lateinit var encryptor: Encryptor

    /**
     * Indicates whether the next call of [transform] starts a new message and has to write the header.
     */
    private var isFirstTransform = true

    /**
     * Counts the number of plain data bytes.
     */
    private var inputSize = 0

    /**
     * @inheritDoc Encryptor.transform
     */
    override suspend fun transform(data: ByteArray, isFinal: Boolean) = try {
        val output = mutableListOf<ByteArray>()

        if (isFirstTransform) {
            val version: UByte = 1u
            val secretKey = IbmSecretKeySpec.generate()

            encryptor = secretKey.symmetricEncryptor(version.toInt())

            val encryptedKey = IbmRsaCipherSpec
                .encryptor(keyPair.publicKey)
                .transform(secretKey.toByteArray())

            val signature = IbmRsaSignatureSpec.signer(
                privateKey = keyPair.privateKey
            ).finish(encryptedKey)

            output += version.write()
            // Sizes are stored as 16-bit little-endian values.
            output += encryptedKey.size.toUShort().writeLittleEndian()
            output += signature.size.toUShort().writeLittleEndian()
            output += encryptedKey
            output += signature
        }

        // Passed as non-final, so the padded block closes the cipher.
        output += encryptor.transform(data, false)

        inputSize = (inputSize.toUInt() + data.size.toUInt()).toInt()

        if (isFinal) {
            val maxPaddingSizeUByte = IbmCipherMaxPaddingSize.toUByte().toUInt()
            // Pads the total plain length up to a multiple of the maximum. With a maximum of 16
            // and 20 input bytes, padding is 12. At 32 bytes it would be 16, which is mapped to 0.
            var padding = (maxPaddingSizeUByte - (inputSize.toUInt() % maxPaddingSizeUByte)).toUByte()
            if (padding == IbmCipherMaxPaddingSize) padding = 0u

            // The random bytes are followed by one byte holding their count, so the reader can
            // strip them.
            output += encryptor.transform(
                secureRandom.nextBytes(padding.toInt()) + padding.write(),
                true
            )
        }

        // Reached only on success (a failure is reset below). The next call writes a new header
        // only if this call was final.
        isFirstTransform = isFinal
        if (isFinal) inputSize = 0

        output.join()
    } catch (e: Throwable) {
        isFirstTransform = true
        inputSize = 0
        throw e
    }
}
