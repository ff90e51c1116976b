/*
 * Parsed private key that exposes only its built-in asymmetric spec.
 */
package com.ibm.health.common.crypto.key

interface Asn1PrivateKey {

    val spec: BuiltInAsymmetricKeySpec
}
