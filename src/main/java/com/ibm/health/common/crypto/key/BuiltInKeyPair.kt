/*
 * Key pair whose private and public halves are both built-in keys.
 */
package com.ibm.health.common.crypto.key

sealed interface BuiltInKeyPair : KeyPair {
    override val privateKey: BuiltInPrivateKey
    override val publicKey: BuiltInPublicKey
}
