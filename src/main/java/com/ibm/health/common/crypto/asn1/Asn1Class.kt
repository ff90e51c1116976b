/*
 * Maps the top two bits of an ASN.1 identifier byte to one of four tag classes. parseClass masks
 * the byte with 0xC0, so every byte maps to a class.
 */
package com.ibm.health.common.crypto.asn1

import kotlin.experimental.and

enum class Asn1Class(val value: Byte) {
	Universal(0b0000_0000),
	Application(0b0100_0000),
	ContextSpecific((0b1000_0000).toByte()),
	Private((0b1100_0000).toByte())
	;
	companion object {
		fun parseClass(tag: Byte): Asn1Class = tag.and(Private.value)
			.let { tagClass -> Asn1Class.values().find { it.value == tagClass } }
			?: error("Could not parse ASN.1 Tag Class (should be impossible)")
	}
}
