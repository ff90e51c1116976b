/*
 * Converts between built-in keys and java.security keys: public keys pass through X.509 encodings
 * and private keys through PKCS#8, using a KeyFactory chosen per spec. Each spec maps to a JCA
 * algorithm name and, for some curves, to the Bouncy Castle provider. That provider must already
 * be registered for lookups by name to succeed.
 */
package com.ibm.health.common.crypto.key

import org.bouncycastle.jce.provider.BouncyCastleProvider
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

/**
 * toByteArray must yield an X.509 SubjectPublicKeyInfo encoding, or generatePublic throws
 * InvalidKeySpecException.
 */
fun BuiltInPublicKey.toJvm(): java.security.PublicKey = keyFactory.generatePublic(X509EncodedKeySpec(toByteArray()))
fun BuiltInPrivateKey.toJvm(): java.security.PrivateKey = keyFactory.generatePrivate(PKCS8EncodedKeySpec(toByteArray()))
fun java.security.PublicKey.toKotlin(): BuiltInPublicKey = encoded.toPublicKey()
fun java.security.PrivateKey.toKotlin(): BuiltInPrivateKey = encoded.toPrivateKey()

fun BuiltInKeyPair.toJvm(): java.security.KeyPair = java.security.KeyPair(publicKey.toJvm(), privateKey.toJvm())
/**
 * Both halves are converted separately, so a pair that mixes key families, such as an EC public
 * key with an RSA private key, falls through to the exception.
 */
fun java.security.KeyPair.toKotlin(): BuiltInKeyPair {
    val publicKey = public.toKotlin()
    val privateKey = private.toKotlin()
    return when (publicKey) {
        is EcPublicKey -> (privateKey as? EcPrivateKey)?.let { EcKeyPair(it, publicKey) }
        is EdPublicKey -> (privateKey as? EdPrivateKey)?.let { EdKeyPair(it, publicKey) }
        is RsaPublicKey -> (privateKey as? RsaPrivateKey)?.let { RsaKeyPair(it, publicKey) }
    } ?: throw GeneralSecurityException("Mismatch between private and public key type: ${privateKey.spec} vs. ${publicKey.spec}")
}

val BuiltInAsymmetricKey.keyFactory get() = spec.keyFactory
val BuiltInAsymmetricKeySpec.keyFactory get() =
    providerName?.let { KeyFactory.getInstance(algorithmName, it) }
            ?: KeyFactory.getInstance(algorithmName)

val BuiltInAsymmetricKeySpec.keyPairGenerator get() =
    providerName?.let { KeyPairGenerator.getInstance(algorithmName, it) }
        ?: KeyPairGenerator.getInstance(algorithmName)

val BuiltInAsymmetricKey.algorithmName get() = spec.algorithmName
val BuiltInAsymmetricKeySpec.algorithmName get() = when (this) {
    is EcKeySpec -> "EC"
    is EdKeySpec -> curveName
    is RsaKeySpec -> "RSA"
}

val BuiltInAsymmetricKey.providerName get() = spec.providerName
/**
 * NIST curves and RSA use the default JCA providers, while the other curves and Ed keys are
 * requested from Bouncy Castle by name.
 */
val BuiltInAsymmetricKeySpec.providerName: String? get() = when (this) {
    EcKeySpec.NistP256secp256r1,
    EcKeySpec.NistP384secp384r1,
    EcKeySpec.NistP521secp521r1,
    -> null
    EcKeySpec.BrainpoolP256r1,
    EcKeySpec.BrainpoolP384r1,
    EcKeySpec.BrainpoolP512r1,
    EcKeySpec.Secp256k1,
    is EdKeySpec,
    -> BouncyCastleProvider.PROVIDER_NAME
    is RsaKeySpec -> null
}
