/*
 * Source of key pairs narrowed to return only built-in key pairs.
 */
package com.ibm.health.common.crypto.key

sealed interface BuiltInKeyPairProvider : KeyPairProvider {
    override suspend fun getKeyPair(): BuiltInKeyPair
}
