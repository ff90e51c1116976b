package com.ibm.health.common.crypto.key

/**
 * A [PrivateKey] and suitable [PublicKey] that can be used for asymmetric crypto.
 *
 * If you want to offer peer-to-peer encryption over a network connection you should do this:
 * - Get the [AsymmetricKeySpec] of the peer you want to talk to.
 * - Generate an ephemeral [KeyPair] with the [AsymmetricKeySpec.generateKeyPair].
 * - Choose an internet protocol (e.g. TLS handshake) with which you can send the [publicKey] bytes
 *   to the peer.
 * - Other peer can do [AsymmetricKeySpec.generateKeyPair] and send their public key back to you.
 * - You can now compute the shared secret with [getSharedSecret] using your [privateKey]
 *   and their [publicKey].
 *
 * You can rotate or throw away the ephemeral keys later if you want.
 */
interface KeyPair {
  /**
   * Kept local. Only publicKey goes to the peer, who combines it with their own private key.
   */
  val privateKey: PrivateKey
  val publicKey: PublicKey
}
