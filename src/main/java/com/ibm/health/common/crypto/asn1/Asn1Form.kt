package com.ibm.health.common.crypto.asn1

/**
 * The form bit of an ASN.1 tag: either primitive or constructed.
 */
enum class Asn1Form(val value: Byte) {
	Primitive(0b0),
	Constructed(0b100000),
	;
	companion object {
		/**
		 * Compares the whole byte, so callers must pass only the form bit, with all other tag bits
		 * cleared.
		 */
		fun parseEncoding(tag: Byte) = when(tag) {
			Primitive.value -> Primitive
			Constructed.value -> Constructed
			else -> throw IllegalArgumentException("Only 0x00 and 0x20 are supported")
		}
	}
}
