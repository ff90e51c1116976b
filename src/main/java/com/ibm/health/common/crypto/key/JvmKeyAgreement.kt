/*
 * Computes Diffie-Hellman shared secrets through the JVM KeyAgreement API. Both keys are
 * serialized and rebuilt as JVM keys by the spec's KeyFactory, the private key from PKCS#8 bytes
 * and the public key from X.509 bytes. A single final phase then yields the secret.
 */
package com.ibm.health.common.crypto.key

import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.KeyAgreement

internal fun EdKeySpec.internalDiffieHellman(privateKey: EdPrivateKey, publicKey: EdPublicKey) =
  getCurveName(privateKey.spec).let { curveName ->
    val keyFactory = getKeyFactory(this)
    // The algorithm name comes from the private key's spec, not the receiver, so this relies on
    // getSharedSecret having checked that both specs match.
    KeyAgreement.getInstance(curveName).apply {
      init(keyFactory.generatePrivate(PKCS8EncodedKeySpec(privateKey.toByteArray())))
      doPhase(keyFactory.toJvmPublicKey(publicKey), true)
    }.generateSecret()
  }

internal fun EcKeySpec.internalDiffieHellman(privateKey: EcPrivateKey, publicKey: EcPublicKey) =
  getKeyFactory(this).let { keyFactory ->
    KeyAgreement.getInstance("ECDH").apply {
      init(keyFactory.generatePrivate(PKCS8EncodedKeySpec(privateKey.toByteArray())))
      doPhase(keyFactory.toJvmPublicKey(publicKey), true)
    }.generateSecret()
  }

private fun KeyFactory.toJvmPublicKey(publicKey: PublicKey) =
  generatePublic(X509EncodedKeySpec(publicKey.toByteArray()))
