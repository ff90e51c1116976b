package com.ibm.health.common.crypto.asn1

/**
 * The `*` quantifier means the empty string also matches.
 */
private val asn1PrintableStringRegex = Regex("^[a-zA-Z0-9/ ()'+.:=?,-]*$")
internal fun encodeAsn1(block: Asn1Encoder.() -> Unit) = Asn1Encoder().apply(block).result
