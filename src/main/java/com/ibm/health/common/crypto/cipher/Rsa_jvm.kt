/*
 * Builds JVM RSA encryptors and decryptors by wrapping raw RSA ciphers made from a key and padding
 * choice. It also maps each padding choice to a transformation name and an optional parameter
 * spec.
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.hash.getHashAlgorithmName
import com.ibm.health.common.crypto.key.RsaPrivateKey
import com.ibm.health.common.crypto.key.RsaPublicKey

import java.security.spec.AlgorithmParameterSpec
import java.security.spec.MGF1ParameterSpec

import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

internal fun RsaEncryptor(
    key: RsaPublicKey,
    spec: RsaCipherSpec
): RsaEncryptor =
    JvmRsaEncryptor(JvmRawRsaEncryptor(key, spec))

internal fun RsaDecryptor(
    key: RsaPrivateKey,
    spec: RsaCipherSpec
): RsaDecryptor =
    JvmRsaDecryptor(JvmRawRsaDecryptor(key, spec))

/**
 * The names use the standard Java transformation form of algorithm, mode and padding.
 */
internal fun RsaCipherSpec.getAlgorithmName(): String =
    when (this) {
        is RsaCipherSpec.Pkcs1 -> "RSA/ECB/PKCS1Padding"
        is RsaCipherSpec.OaepMgf1 -> "RSA/ECB/OAEPPadding"
    }

/**
 * PKCS#1 needs no parameters, so it returns null. OAEP names both hashes explicitly, uses MGF1 as
 * the mask function and uses the default empty label.
 */
internal fun RsaCipherSpec.toAlgorithmParameterSpec(): AlgorithmParameterSpec? =
    when (this) {
        is RsaCipherSpec.Pkcs1 -> null
        is RsaCipherSpec.OaepMgf1 -> OAEPParameterSpec(
            oaepHash.getHashAlgorithmName(), "MGF1",
            MGF1ParameterSpec(mgf1Hash.getHashAlgorithmName()),
            PSource.PSpecified.DEFAULT
        )
    }
