package com.ibm.health.common.parser

/**
 * Thrown by a parser when the input doesn't match at [position]. The alternatives of
 * [BaseParser.either] and [BaseParser.optional] catch it and rewind.
 */
open class ParseError(val rawMessage: String, open val parser: BaseParser, val position: Int) : Exception(rawMessage)
