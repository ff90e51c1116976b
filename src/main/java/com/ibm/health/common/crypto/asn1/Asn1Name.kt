/*
 * Reads an X.520 Name: a SEQUENCE of SETs, each holding SEQUENCEs of an OID and a string, into a
 * flat list of OID-to-string pairs.
 */
package com.ibm.health.common.crypto.asn1

internal val asn1CommonNameIdentifier = Asn1Oid("2.5.4.3")
internal val asn1OrganizationNameIdentifier = Asn1Oid("2.5.4.10")
internal val asn1OrganizationalUnitNameIdentifier = Asn1Oid("2.5.4.11")
internal val asn1CountryNameIdentifier = Asn1Oid("2.5.4.6")
internal val asn1SerialNumberIdentifier = Asn1Oid("2.5.4.5")

internal fun Asn1Parser.x520Name() = sequence { _ ->
	seq {
		set {
			sequence {
				// An attribute that does not read as an OID plus a string becomes null and is
				// dropped by filterNotNull.
				either({ name(this) }, { null })
			}
		}
	}.filterNotNull()
}

private fun name(parser: Asn1Parser) = parser.oid() to parser.anyString()
