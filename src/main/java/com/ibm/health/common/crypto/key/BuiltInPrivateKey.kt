/*
 * Private key type joining the generic and built-in asymmetric hierarchies.
 */
package com.ibm.health.common.crypto.key

sealed interface BuiltInPrivateKey : PrivateKey, BuiltInAsymmetricKey
