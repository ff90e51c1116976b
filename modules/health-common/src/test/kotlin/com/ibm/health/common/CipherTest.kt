/*
 * Checks the crypto helpers in two ways: HKDF, AES-GCM and AES-CBC outputs are compared byte for
 * byte with fixed hex vectors, while IbmEncryptor/IbmDecryptor, ECDSA and ECDH are checked with
 * freshly generated keys by round-tripping, verifying or agreeing. Each test wraps its suspending
 * calls in runBlocking. The transform calls take a flag that marks the last chunk, so data can be
 * fed in pieces. Failures are expected as GeneralSecurityException or as the library's own
 * InvalidSignatureException and MismatchingKeySpec.
 */
package com.ibm.health.common

import com.ibm.health.common.crypto.cipher.AesCbcEncryptor
import com.ibm.health.common.crypto.cipher.AesGcmDecryptor
import com.ibm.health.common.crypto.cipher.AesGcmEncryptor
import com.ibm.health.common.crypto.cipher.AesGcmTagLength
import com.ibm.health.common.crypto.hash.HMacSpec
import com.ibm.health.common.crypto.ibm.IbmDecryptor
import com.ibm.health.common.crypto.ibm.IbmEncryptor
import com.ibm.health.common.crypto.kdf.HkdfExtractConfig
import com.ibm.health.common.crypto.kdf.hkdf
import com.ibm.health.common.crypto.key.AesSecretKey
import com.ibm.health.common.crypto.key.EcKeySpec
import com.ibm.health.common.crypto.key.MismatchingKeySpec
import com.ibm.health.common.crypto.key.RsaKeySpec
import com.ibm.health.common.crypto.key.getSharedSecret
import com.ibm.health.common.crypto.sign.EcDsaSignatureSpec
import com.ibm.health.common.crypto.sign.InvalidSignatureException
import com.ibm.health.common.crypto.sign.finish
import com.ibm.health.common.crypto.hash.ShaSpec
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.security.GeneralSecurityException

class CipherTest {
    /**
     * Drops spaces and reads two hex digits per byte, so vectors can be written in groups; an odd
     * digit count leaves a one-digit last chunk that becomes one byte.
     */
    private fun hex(s: String) = s.replace(" ", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun `hkdf matches RFC 5869 test case 1`() = runBlocking<Unit> {
        // 42 bytes is more than one SHA-256 output of 32, so the expected value also covers the
        // second round of the expand step.
        val okm = HMacSpec.Sha256.hkdf(
            HkdfExtractConfig.WithSalt(ikm = ByteArray(22) { 0x0b }, salt = hex("000102030405060708090a0b0c")),
            info = hex("f0f1f2f3f4f5f6f7f8f9"),
            keyLength = 42,
        )
        assertArrayEquals(hex("3cb25f25faacd57a90434f64d0362f2a2d2d0a90cf1a5a4c5db02d56ecc4c5bf34007208d5b887185865"), okm)
    }

    @Test
    fun `aes gcm writes nonce, cipher text and tag and decrypts in chunks`() = runBlocking<Unit> {
        val key = AesSecretKey(ByteArray(16))
        // The IV is pinned to twelve zero bytes before transform so the output is deterministic;
        // the assertion below shows that transform writes this IV in front of the result.
        val encryptor = AesGcmEncryptor(key, AesGcmTagLength.Bits128).apply { setNextIv(ByteArray(12)) }
        // An all-zero key, IV and 16-byte plaintext give 12 + 16 + 16 = 44 bytes: the IV, then the
        // cipher text, then the 128-bit tag.
        val encrypted = encryptor.transform(ByteArray(16))
        // NIST GCM test case 2
        assertArrayEquals(ByteArray(12) + hex("0388dace60b6a392f328c2b971b2fe78 ab6e47d42cec13bdf53a67b21257bddf"), encrypted)

        val decryptor = AesGcmDecryptor(key, AesGcmTagLength.Bits128)
        // The split at byte 5 falls inside the 12-byte IV, so the decryptor has to buffer a
        // partial nonce; only the second call passes true, which ends the stream and checks the
        // tag.
        val plain = decryptor.transform(encrypted.copyOf(5), false) + decryptor.transform(encrypted.copyOfRange(5, encrypted.size), true)
        assertArrayEquals(ByteArray(16), plain)

        // Adding one to the last byte alters the tag, so authentication has to fail when the
        // stream ends.
        encrypted[encrypted.lastIndex] = (encrypted.last() + 1).toByte()
        assertThrows(GeneralSecurityException::class.java) {
            // A fresh decryptor takes the whole altered message in one call.
            runBlocking { AesGcmDecryptor(key, AesGcmTagLength.Bits128).transform(encrypted) }
        }
    }

    @Test
    fun `aes cbc matches NIST SP 800-38A`() = runBlocking<Unit> {
        val encryptor = AesCbcEncryptor(AesSecretKey(hex("2b3f4c92420bce57e3989dce43c2c7c5")))
        encryptor.setNextIv(hex("000102030405060708090a0b0c0d0e0f"))
        val encrypted = encryptor.transform(hex("6bc1bee22e409f96e93d7e117393172a"))
        // Only bytes 16 to 32 are compared: the first 16 are the IV written in front, and any
        // bytes after 32 are not checked.
        assertArrayEquals(hex("7649abac8119b246cee98e9b12e9197d"), encrypted.copyOfRange(16, 32))
    }

    @Test
    fun `ibm cipher round-trips through RSA-wrapped key and rejects foreign keys`() = runBlocking<Unit> {
        val keyPair = RsaKeySpec(2048).generateKeyPair()
        val message = ByteArray(1000) { it.toByte() }
        val encryptor = IbmEncryptor(keyPair)
        // The 1000-byte message goes in as 300 and then 700 bytes, and only the last call is
        // marked final.
        val encrypted = encryptor.transform(message.copyOf(300), false) + encryptor.transform(message.copyOfRange(300, 1000), true)

        val decryptor = IbmDecryptor(keyPair)
        // Decryption splits at 700, not at the encryption boundary, so chunk borders need not line
        // up between the two sides.
        val plain = decryptor.transform(encrypted.copyOf(700), false) + decryptor.transform(encrypted.copyOfRange(700, encrypted.size), true)
        assertArrayEquals(message, plain)

        val other = RsaKeySpec(2048).generateKeyPair()
        // A second RSA pair of the same size must not be able to open the message.
        assertThrows(GeneralSecurityException::class.java) { runBlocking { IbmDecryptor(other).transform(encrypted) } }

        // A 1024-bit key can't wrap the key (OAEP with SHA-512): each call fails on it, the next one starting over too.
        val short = IbmEncryptor(RsaKeySpec(1024).generateKeyPair())
        repeat(2) { assertThrows(GeneralSecurityException::class.java) { runBlocking { short.transform(message, false) } } }
    }

    @Test
    fun `ecdsa signatures verify and detect changes`() = runBlocking<Unit> {
        val keyPair = EcKeySpec.NistP256secp256r1.generateKeyPair()
        val spec = EcDsaSignatureSpec.Hashed(ShaSpec.Sha256)
        val signature = spec.signer(keyPair.privateKey).finish("data".encodeToByteArray())
        // Returns normally when the signature matches, so no assertion is needed here; a mismatch
        // throws.
        spec.verifier(keyPair.publicKey).finish("data".encodeToByteArray(), signature)
        assertThrows(InvalidSignatureException::class.java) {
            // Changing one letter of the data has to make verification throw
            // InvalidSignatureException.
            runBlocking { spec.verifier(keyPair.publicKey).finish("date".encodeToByteArray(), signature) }
        }
    }

    @Test
    fun `ecdh gives both peers one secret and refuses mixed curves`() = runBlocking<Unit> {
        val alice = EcKeySpec.NistP256secp256r1.generateKeyPair()
        val bob = EcKeySpec.NistP256secp256r1.generateKeyPair()
        // ECDH is symmetric: each side's private key combined with the other side's public key
        // yields the same bytes.
        assertArrayEquals(getSharedSecret(alice.privateKey, bob.publicKey), getSharedSecret(bob.privateKey, alice.publicKey))
        val carol = EcKeySpec.NistP384secp384r1.generateKeyPair()
        // A P-256 private key paired with a P-384 public key is refused with MismatchingKeySpec.
        assertThrows(MismatchingKeySpec::class.java) { getSharedSecret(alice.privateKey, carol.publicKey) }
    }
}
