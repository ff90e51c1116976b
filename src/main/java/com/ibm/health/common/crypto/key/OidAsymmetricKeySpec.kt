/*
 * An asymmetric spec that carries its object identifier both as a string and as an Asn1Oid.
 */
package com.ibm.health.common.crypto.key

import com.ibm.health.common.crypto.asn1.Asn1Oid

sealed interface OidAsymmetricKeySpec : AsymmetricKeySpec {
  val oid: String
  val asn1Oid: Asn1Oid
}
