package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.key.AesSecretKey

/**
 * @return The new [AesGcmEncryptor].
 */
fun AesGcmEncryptor(
    key: AesSecretKey,
    tagLength: AesGcmTagLength
): AesGcmEncryptor = JvmAesGcmEncryptor(JvmAesGcm(key, tagLength, true))

/**
 * @return The new [AesGcmDecryptor].
 */
fun AesGcmDecryptor(
    key: AesSecretKey,
    tagLength: AesGcmTagLength
): AesGcmDecryptor = JvmAesGcmDecryptor(JvmAesGcm(key, tagLength, false))
