/*
 * Lists the two X-curve key-agreement specs, each with its bit length and OID string.
 */
package com.ibm.health.common.crypto.key

import com.ibm.health.common.crypto.asn1.Asn1Oid

/** The currently supported EdDH key specifications. */
enum class EdXdhKeySpec(override val bitLength: Int, override val oid: String) :
  EdKeySpec, BuiltInAsymmetricKeySpec {
  X25519(256, "1.3.101.110"),
  X448(448, "1.3.101.111"),
  ;

  /**
   * Built once per constant from oid when the enum initializes.
   */
  override val asn1Oid: Asn1Oid = Asn1Oid(oid)
}
