/*
 * Holds an OID as its DER content bytes, built from dotted text by encodeAsn1DerOidValue.
 * Instances compare and hash by content, so two OIDs built separately from the same text are
 * equal.
 */
package com.ibm.health.common.crypto.asn1

import com.ibm.health.common.crypto.constantTimeEquals
import com.ibm.health.common.utils.encodeVariableLengthQuantity

/**
 * An ASN.1 object identifier, held as its DER-encoded value.
 */
data class Asn1Oid(val encodedValue: ByteArray) {
	constructor(oid: String) : this(encodeAsn1DerOidValue(oid))
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Compares by byte content in constant time, which matches hashCode, since that also uses
		// the content.
		return if (other is Asn1Oid) this.encodedValue.constantTimeEquals(other.encodedValue) else false
	}

	override fun hashCode(): Int {
		return encodedValue.contentHashCode()
	}

	override fun toString(): String {
		return "Asn1Oid(encodedValue=${encodedValue.contentToString()})"
	}
}

private fun encodeAsn1DerOidValue(oid: String): ByteArray {
	val split = oid.split(".").map { it.toUInt() }

	val encodedValue: MutableList<UByte> = mutableListOf()

	// the first two arcs are encoded together into the first byte
	encodedValue.add(((split[0] * 40u) + split[1]).toUByte())

	// Each arc after the second is written in base-128 variable-length form and appended in order
	// after the combined first byte.
	split.subList(2, split.size).map { encodeVariableLengthQuantity(it).map(UByte::toUByte) }.forEach {
		encodedValue.addAll(it)
	}

	return ByteArray(encodedValue.count()) { encodedValue[it].toByte() }
}
