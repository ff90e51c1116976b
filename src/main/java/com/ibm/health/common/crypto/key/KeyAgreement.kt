package com.ibm.health.common.crypto.key

import com.elvitro.reactivestate.isFatal
import java.security.GeneralSecurityException

/**
 * Call this to set a shared secret between two peers.
 *
 * It generates an ephemeral key pair for you and computes the shared secret for you.
 * The generated key pair is returned along with the shared secret, so its public key can be
 * sent to the peer.
 */
public suspend fun getSharedSecret(publicKey: EdPublicKey): Pair<ByteArray, EdKeyPair> {
  // Generated on the peer's spec, so the spec check in the two-key overload always passes.
  val keyPair = publicKey.spec.generateKeyPair()
  return getSharedSecret(keyPair.privateKey, publicKey) to keyPair
}

public suspend fun getSharedSecret(publicKey: EcPublicKey): Pair<ByteArray, EcKeyPair> {
  val keyPair = publicKey.spec.generateKeyPair()
  return getSharedSecret(keyPair.privateKey, publicKey) to keyPair
}

public suspend fun getSharedSecret(publicKey: PublicKey): Pair<ByteArray, KeyPair> {
  val keyPair = publicKey.spec.generateKeyPair()
  return getSharedSecret(keyPair.privateKey, publicKey) to keyPair
}

/**
 * This provides a low-level way to do symmetric key exchange between peers.
 *
 * The exchange of public keys and shared secrets among each other is completely up to you.
 *
 * @return The shared secret to use for symmetric encryption.
 * @throws com.ibm.health.common.crypto.key.MismatchingKeySpec If the key specs of these keys aren't
 *   the same!
 */
public fun getSharedSecret(privateKey: PrivateKey, publicKey: PublicKey): ByteArray {
  // Checked before any work, so keys from different curves or algorithms are never combined.
  if (privateKey.spec != publicKey.spec) {
    throw MismatchingKeySpec(privateKey.spec, publicKey.spec)
  }

  val spec = privateKey.spec
  return try {
    // EdDSA and RSA are built-in but rejected. Specs that aren't built-in use their own
    // implementation.
    when (spec) {
      is BuiltInAsymmetricKeySpec -> when (spec) {
        is EdXdhKeySpec -> spec.internalDiffieHellman(privateKey as EdPrivateKey, publicKey as EdPublicKey)
        is EcKeySpec -> spec.internalDiffieHellman(privateKey as EcPrivateKey, publicKey as EcPublicKey)
        is EdDsaKeySpec -> throw UnsupportedKeySpec("EdDSA keys can't be used for key agreement (yet)")
        is RsaKeySpec -> throw UnsupportedKeySpec("RSA is not supported by getSharedSecret")
      }
      else -> spec.internalGetSharedSecret(privateKey, publicKey)
    }
  } catch (e: GeneralSecurityException) {
    // Security exceptions pass through unchanged. Only other non-fatal errors become
    // UnsupportedKeySpec.
    throw e
  } catch (e: Throwable) {
    val message = "$spec: $e"
    if (e.isFatal()) {
      throw e
    }
    throw UnsupportedKeySpec(message, e)
  }
}
