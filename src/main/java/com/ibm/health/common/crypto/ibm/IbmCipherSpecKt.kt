/*
 * Fixes the algorithm choices for the scheme: RSA OAEP with SHA-512 for the key, SHA-512 RSA
 * signatures, 256-bit AES keys, and AES-GCM selected by a cipher version number.
 */
@file:JvmName("IbmCipherSpecKt")

package com.ibm.health.common.crypto.ibm

import com.ibm.health.common.crypto.cipher.AesGcmDecryptor
import com.ibm.health.common.crypto.cipher.AesGcmEncryptor
import com.ibm.health.common.crypto.cipher.AesGcmSpec
import com.ibm.health.common.crypto.cipher.RsaCipherSpec
import com.ibm.health.common.crypto.hash.ShaSpec
import com.ibm.health.common.crypto.key.AesKeySpec
import com.ibm.health.common.crypto.key.AesSecretKey
import com.ibm.health.common.crypto.sign.RsaSignatureSpec

const val CurrentCipherVersion = 1

val IbmRsaCipherSpec = RsaCipherSpec.OaepMgf1(ShaSpec.Sha512)

val IbmRsaSignatureSpec = RsaSignatureSpec.Hashed(ShaSpec.Sha512)

val IbmSecretKeySpec = AesKeySpec.Aes256

/**
 * Byte.SIZE_BYTES * 8 - 1 is 7, so 1 shl 7 is 128, which toByte() stores as -128.
 */
const val IbmCipherBlockSize: Byte = (1 shl Byte.SIZE_BYTES * 8 - 1).toByte()

/**
 * Read as unsigned, -128 is 128u, so the largest padding comes out as 127 bytes.
 */
val IbmCipherMaxPaddingSize: UByte = (IbmCipherBlockSize.toUByte() - 1u).toUByte()

private fun AesSecretKey.symmetricCipherSpec(version: Int): AesGcmSpec =
    when (version) {
        CurrentCipherVersion -> AesGcmSpec(this)
        else -> throw UnsupportedOperationException()
    }

suspend fun AesSecretKey.symmetricEncryptor(version: Int): AesGcmEncryptor =
    symmetricCipherSpec(version).encryptor()

suspend fun AesSecretKey.symmetricDecryptor(version: Int): AesGcmDecryptor =
    symmetricCipherSpec(version).decryptor()
