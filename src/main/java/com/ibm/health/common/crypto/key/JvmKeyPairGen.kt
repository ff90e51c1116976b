/*
 * Generates Ed, EC and RSA key pairs with the JVM generator for each spec and wraps the encoded
 * private and public halves in the library's key types. It also maps specs to JVM curve names.
 */
package com.ibm.health.common.crypto.key

import java.security.spec.ECGenParameterSpec

/**
 * Ed generators are never initialized here, so the algorithm chosen by getKeyPairGenerator alone
 * fixes the curve.
 */
internal suspend fun EdKeySpec.internalGenerateKeyPair() = getKeyPairGenerator(this)
  .generateKeyPair()
  .let { keyPair ->
    EdKeyPair(
      privateKey = EdPrivateKey(keyPair.private.encoded),
      publicKey = EdPublicKey(keyPair.public.encoded),
    )
  }

internal suspend fun EcKeySpec.internalGenerateKeyPair() = getKeyPairGenerator(this).let { keyGen ->
  keyGen.initialize(ECGenParameterSpec(getCurveName(this)))
  keyGen.generateKeyPair()
    .let { keyPair ->
      EcKeyPair(
        privateKey = EcPrivateKey(keyPair.private.encoded),
        publicKey = EcPublicKey(keyPair.public.encoded),
      )
    }
}

internal suspend fun RsaKeySpec.internalGenerateKeyPair() = getKeyPairGenerator(this).let { keyGen ->
  keyGen.initialize(bitLength)
  keyGen.generateKeyPair()
    .let { keyPair ->
      RsaKeyPair(
        privateKey = RsaPrivateKey(keyPair.private.encoded),
        publicKey = RsaPublicKey(keyPair.public.encoded),
      )
    }
}

internal fun getCurveName(spec: EdKeySpec) = when (spec) {
  EdXdhKeySpec.X25519 -> "X25519"
  EdXdhKeySpec.X448 -> "X448"
  EdDsaKeySpec.Ed25519 -> "Ed25519"
  EdDsaKeySpec.Ed448 -> "Ed448"
}

internal fun getCurveName(spec: EcKeySpec) = when (spec) {
  EcKeySpec.NistP256secp256r1 -> "secp256r1"
  EcKeySpec.NistP384secp384r1 -> "secp384r1"
  EcKeySpec.NistP521secp521r1 -> "secp521r1"
  EcKeySpec.BrainpoolP256r1 -> "brainpoolP256r1"
  EcKeySpec.BrainpoolP384r1 -> "brainpoolP384r1"
  EcKeySpec.BrainpoolP512r1 -> "brainpoolP512r1"
  EcKeySpec.Secp256k1 -> "secp256k1"
}
