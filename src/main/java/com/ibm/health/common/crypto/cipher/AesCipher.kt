package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.key.AesSecretKey

private const val AesBlockSize = 16
private const val AesGcmNonceSize = 12

/** AES in CBC mode with PKCS#5 padding; the random IV is written before the cipher text. */
interface AesCbcEncryptor : IvEncryptor

/** Reads the IV from the first bytes, then decrypts AES-CBC. */
interface AesCbcDecryptor : Decryptor

/** AES in GCM mode; the random nonce is written before the cipher text, the tag after it. */
interface AesGcmEncryptor : IvEncryptor

/** Reads the nonce from the first bytes, then decrypts and authenticates AES-GCM. */
interface AesGcmDecryptor : Decryptor

abstract class BaseAesCbcEncryptor : IvPrefixedEncryptor(AesBlockSize), AesCbcEncryptor

abstract class BaseAesCbcDecryptor : IvPrefixedDecryptor(AesBlockSize), AesCbcDecryptor

abstract class BaseAesGcmEncryptor : IvPrefixedEncryptor(AesGcmNonceSize), AesGcmEncryptor

abstract class BaseAesGcmDecryptor : IvPrefixedDecryptor(AesGcmNonceSize), AesGcmDecryptor

/** The GCM authentication tag lengths. */
@Suppress("MagicNumber")
enum class AesGcmTagLength(val bitLength: Int) {
    Bits96(96),
    Bits104(104),
    Bits112(112),
    Bits120(120),
    Bits128(128),
}

/** AES-GCM with [key]; each encryptor picks a fresh nonce. */
class AesGcmSpec(
    private val key: AesSecretKey,
    private val tagLength: AesGcmTagLength = AesGcmTagLength.Bits128,
) : IvCipherSpec {
    override suspend fun encryptor(): AesGcmEncryptor = AesGcmEncryptor(key, tagLength)
    override suspend fun decryptor(): AesGcmDecryptor = AesGcmDecryptor(key, tagLength)
}
