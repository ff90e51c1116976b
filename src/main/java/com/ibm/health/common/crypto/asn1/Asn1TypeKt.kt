/*
 * Defines the ASN.1 universal tag numbers as internal byte constants. Each value is below 0x1f, so
 * Asn1Type.encoded keeps it in a single identifier byte: for example, 0x10 is ORed with the class
 * and form bits, with no extra tag byte.
 */
@file:JvmName("Asn1TypeKt")

package com.ibm.health.common.crypto.asn1

// ASN.1 Tags
internal const val asn1BooleanTag = 0x01.toByte()
internal const val asn1IntegerTag = 0x02.toByte()
internal const val asn1BitStringTag = 0x03.toByte()
internal const val asn1OctetStringTag = 0x04.toByte()
internal const val asn1NullTag = 0x05.toByte()
internal const val asn1ObjectIdentifierTag = 0x06.toByte()
internal const val asn1EnumeratorIdentifier = 0x0A.toByte()
internal const val asn1Utf8StringIdentifier = 0x0C.toByte()
internal const val asn1SequenceIdentifier = 0x10.toByte()
internal const val asn1SetIdentifier = 0x11.toByte()
internal const val asn1PrintableStringIdentifier = 0x13.toByte()
internal const val asn1UtcTimeIdentifier = 0x17.toByte()
internal const val asn1GeneralizedTimeIdentifier = 0x18.toByte()
