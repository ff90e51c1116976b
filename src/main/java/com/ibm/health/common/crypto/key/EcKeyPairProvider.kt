/*
 * Source of key pairs narrowed to return only EC key pairs.
 */
package com.ibm.health.common.crypto.key

sealed interface EcKeyPairProvider : BuiltInKeyPairProvider {
    override suspend fun getKeyPair(): EcKeyPair
}
