package com.ibm.health.common.crypto.sign

import com.ibm.health.common.crypto.hash.getHashAlgorithmName
import com.ibm.health.common.crypto.key.BuiltInAsymmetricKeySpec
import com.ibm.health.common.crypto.key.BuiltInPrivateKey
import com.ibm.health.common.crypto.key.BuiltInPublicKey
import com.ibm.health.common.crypto.key.providerName
import com.ibm.health.common.crypto.key.toJvm
import java.security.Signature

/**
 * Generate a [Signer] instance that signs the data supplied using the [BuiltInSignatureSpec] and the
 * specified [BuiltInPrivateKey].
 */
fun BuiltInSignatureSpec.builtInSigner(privateKey: BuiltInPrivateKey): Signer =
    JvmSigner(getSignatureInstance(privateKey = privateKey))

/**
 * Generate a [SignatureVerifier] instance that verifies the data supplied using the [BuiltInSignatureSpec] and the
 * corresponding [BuiltInPublicKey].
 */
fun BuiltInSignatureSpec.builtInVerifier(publicKey: BuiltInPublicKey): SignatureVerifier =
    JvmSignatureVerifier(getSignatureInstance(publicKey = publicKey))

/**
 * Get the standard algorithm name associated with this signature procedure.
 */
fun BuiltInSignatureSpec.getAlgorithmName(): String = when (this) {
    is RsaSignatureSpec.Hashed -> "${hash.getHashAlgorithmName().replace("-", "")}withRSA"
    is EcDsaSignatureSpec.Hashed -> "${hash.getHashAlgorithmName().replace("-", "")}withECDSA"
}

/**
 * Retrieve a [Signature] instance for this [BuiltInSignatureSpec] and the given [privateKey].
 *
 * @param privateKey The [BuiltInPrivateKey] with which to initialize the signature procedure.
 *
 * @return A [Signature] instance for the supplied [BuiltInSignatureSpec] and [privateKey] in the
 * signing mode.
 */
fun BuiltInSignatureSpec.getSignatureInstance(
    privateKey: BuiltInPrivateKey,
): Signature {
    // The key's spec picks the provider, and the algorithm name comes from this spec. For example,
    // a hash named "SHA-256" with RSA gives "SHA256withRSA".
    val keySpec = privateKey.spec
    // With no provider name, the default provider search is used. initSign then binds the private
    // key, and a key the algorithm cannot use fails there.
    return getSignatureInstance(keySpec)
        .also { it.initSign(privateKey.toJvm()) }
}

/**
 * Retrieve a [Signature] instance for this [BuiltInSignatureSpec] and the given [publicKey].
 *
 * @param publicKey The [BuiltInPublicKey] with which to initialize the signature procedure.
 *
 * @return A [Signature] instance for the supplied [BuiltInSignatureSpec] and [publicKey] in the
 * verification mode.
 */
fun BuiltInSignatureSpec.getSignatureInstance(
    publicKey: BuiltInPublicKey,
): Signature {
    // Uses the same provider choice as signing, so the key and the algorithm come from one
    // provider.
    val keySpec = publicKey.spec
    // initVerify puts the instance in verification mode for this public key.
    return getSignatureInstance(keySpec)
        .also { it.initVerify(publicKey.toJvm()) }
}

/**
 * Retrieve a [Signature] instance for this [BuiltInSignatureSpec] and that hasn't had
 * its mode initialized yet.
 *
 * @param keySpec The [BuiltInAsymmetricKeySpec] from a key that will be used in association with this
 * signature procedure (used to identify the location of the algorithm).
 *
 * @return A [Signature] instance for the supplied [BuiltInSignatureSpec] and [keySpec] in an
 * uninitialized state.
 */
fun BuiltInSignatureSpec.getSignatureInstance(
    keySpec: BuiltInAsymmetricKeySpec,
): Signature =
    keySpec.providerName?.let { Signature.getInstance(getAlgorithmName(), it) }
        ?: Signature.getInstance(getAlgorithmName())
