@file:JvmName("Asn1ValidityKt")

package com.ibm.health.common.crypto.asn1

/**
 * Parses a validity object
 *
 * @return An [Asn1Validity]
 */
internal fun Asn1Parser.validity() = sequence { Asn1Validity(utcTime(), utcTime()) }
