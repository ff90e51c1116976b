/*
 * Converts an EgaKeyPair to the JVM KeyPair, whose constructor takes the public key first, and
 * from there to the health-common KeyPair type.
 */
@file:JvmName("EgaKeyPairKt")

package com.ibm.ega.android.communication.encryption

import com.ibm.health.common.crypto.key.toKotlin
import java.security.GeneralSecurityException
import java.security.KeyPair

fun EgaKeyPair.toJvm(): KeyPair = KeyPair(publicKey, privateKey)

@Throws(GeneralSecurityException::class)
fun EgaKeyPair.toKotlin(): com.ibm.health.common.crypto.key.KeyPair = toJvm().toKotlin()
