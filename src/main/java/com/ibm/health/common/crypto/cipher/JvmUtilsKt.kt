/*
 * Turns an AES key into a JCE secret key built from its raw bytes and the name "AES".
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.key.AesSecretKey
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * PublishedApi lets public inline functions call these internal helpers.
 */
@PublishedApi
internal fun AesSecretKey.toSecretKeySpec() = SecretKeySpec(toByteArray(), "AES")

@PublishedApi
internal fun AesSecretKey.toJvmSecretKey(): SecretKey = toSecretKeySpec()
