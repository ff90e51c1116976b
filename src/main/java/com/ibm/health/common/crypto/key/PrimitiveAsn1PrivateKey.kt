/*
 * An Asn1 private key that holds only a built-in asymmetric spec.
 */
package com.ibm.health.common.crypto.key

class PrimitiveAsn1PrivateKey(override val spec: BuiltInAsymmetricKeySpec) : Asn1PrivateKey
