/*
 * Public factories that pair a CBC cipher in encryption or decryption mode with the matching
 * wrapper.
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.key.AesSecretKey

fun AesCbcEncryptor(key: AesSecretKey): AesCbcEncryptor = JvmAesCbcEncryptor(JvmAesCbc(key, true))

fun AesCbcDecryptor(key: AesSecretKey): AesCbcDecryptor = JvmAesCbcDecryptor(JvmAesCbc(key, false))
