/*
 * Parsed public key that exposes only its built-in asymmetric spec.
 */
package com.ibm.health.common.crypto.key

interface Asn1PublicKey {

    val spec: BuiltInAsymmetricKeySpec
}
