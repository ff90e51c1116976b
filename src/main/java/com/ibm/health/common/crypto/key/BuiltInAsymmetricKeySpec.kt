/*
 * Narrows the asymmetric key spec contract so that the keys and key pairs it creates or generates
 * are always the built-in key types.
 */
package com.ibm.health.common.crypto.key

sealed interface BuiltInAsymmetricKeySpec : AsymmetricKeySpec {
    override fun createPublicKey(data: ByteArray) : BuiltInPublicKey
    override fun createPrivateKey(data: ByteArray) : BuiltInPrivateKey
    override suspend fun generateKeyPair() : BuiltInKeyPair
    override fun internalGetSharedSecret(privateKey: PrivateKey, publicKey: PublicKey): ByteArray =
        getSharedSecret(privateKey, publicKey)
}
