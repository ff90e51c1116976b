/*
 * Parses DER-encoded ASN.1 on top of ByteArrayParser's cursor. Every reader goes through tlv,
 * which matches the identifier bytes and decodes the length. It then narrows limit to the content
 * for the nested block and finally jumps to the content end, so nested reads stay inside their
 * parent. The typed readers differ only in the identifier they build and how they decode the
 * content. skipAny steps over one element without parsing it; raw captures the bytes a block
 * consumed.
 */
package com.ibm.health.common.crypto.asn1

import com.ibm.health.common.datetime.ZonedDateTime
import com.ibm.health.common.parser.ByteArrayParser
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import java.math.BigInteger

/**
 * Reads DER encoded ASN.1. Each TLV reader checks the tag, then runs its block on the content
 * only (the block gets the content length); content the block leaves unread is skipped.
 */
class Asn1Parser(data: ByteArray) : ByteArrayParser(data) {

    /**
     * Returns the block's result. For example, if the identifier matches and is followed by length
     * byte 0x03, the block runs with 3 and limit is the content end. Afterwards position lands
     * past the three bytes even if the block read only one.
     */
    fun <T> tlv(type: Asn1Type, block: Asn1Parser.(Int) -> T): T = tryAdvance {
        val tag = type.encoded
        // Bounds are checked before copying, so an identifier running past the data fails with the
        // same "Expected" error instead of an index error.
        if (position + tag.size > size || !data.copyOfRange(position, position + tag.size).contentEquals(tag)) {
            throw Error("Expected ASN.1 type $type")
        }
        advance(tag.size)
        val length = length()
        val end = position + length
        // end is absolute, so a length of 10 with only 4 bytes left fails here before any content
        // is read.
        if (end > size) throw Error("ASN.1 content exceeds its container")
        // The outer limit is saved and restored in finally, so an exception inside the block
        // doesn't leave the parser narrowed to this element.
        val outerLimit = limit
        limit = end
        try {
            // advance(end - position) skips whatever the block left unread; if the block read
            // exactly the content, this advances by zero.
            block(length).also { advance(end - position) }
        } finally {
            limit = outerLimit
        }
    }

    /**
     * Short form: a first byte below 0x80 is the length itself, so 0x05 gives 5. Otherwise its low
     * seven bits count the big-endian length bytes that follow.
     */
    private fun length(): Int {
        val first = consumeByte().toInt() and 0xff
        if (first < 0x80) return first
        val count = first and 0x7f
        if (count == 0 || count > 4) throw Error("Unsupported ASN.1 length")
        // For example, 0x82 0x01 0x00 gives 256. The indefinite form 0x80 and more than four bytes
        // are refused, and a four-byte value with its top bit set goes negative through the shifts
        // and is refused too.
        return consume(count).fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xff) }
            .also { if (it < 0) throw Error("Unsupported ASN.1 length") }
    }

    /**
     * 0x10 is the universal SEQUENCE number, in constructed form; a caller's Asn1Spec replaces the
     * universal tag.
     */
    @Suppress("MagicNumber")
    fun <T> sequence(tag: Asn1Spec = Asn1Spec.Universal, block: Asn1Parser.(Int) -> T): T =
        tlv(tag.toAsn1Type(0x10, Asn1Form.Constructed), block)

    /**
     * Like sequence with SET's universal number 0x11; the order of the elements inside is not
     * checked.
     */
    @Suppress("MagicNumber")
    fun <T> set(tag: Asn1Spec = Asn1Spec.Universal, block: Asn1Parser.(Int) -> T): T =
        tlv(tag.toAsn1Type(0x11, Asn1Form.Constructed), block)

    /** An explicitly tagged element (constructed unless [form] says otherwise). */
    fun <T> tag(tag: Asn1Spec, form: Asn1Form = Asn1Form.Constructed, block: Asn1Parser.(Int) -> T): T =
        tlv(tag.toAsn1Type(0, form), block)

    /**
     * 0x04 is OCTET STRING in primitive form, so the block reads the raw content bytes.
     */
    @Suppress("MagicNumber")
    fun <T> octetString(tag: Asn1Spec = Asn1Spec.Universal, block: Asn1Parser.(Int) -> T): T =
        tlv(tag.toAsn1Type(0x04, Asn1Form.Primitive), block)

    /** The block gets the length of the bits after the unused-bits octet. */
    @Suppress("MagicNumber")
    fun <T> bitString(tag: Asn1Spec = Asn1Spec.Universal, block: Asn1Parser.(Int) -> T): T =
        tlv(tag.toAsn1Type(0x03, Asn1Form.Primitive)) { length ->
            if (length < 1) throw Error("Empty ASN.1 bit string")
            // The leading octet gives the number of unused bits in the last byte. It is dropped
            // without a check, so content 00 AB CD calls block(2).
            consume(1)
            block(length - 1)
        }

    /** The two's-complement bytes of an INTEGER. */
    @Suppress("MagicNumber")
    fun integer(tag: Asn1Spec = Asn1Spec.Universal): ByteArray =
        tlv(tag.toAsn1Type(0x02, Asn1Form.Primitive)) { consume(it) }

    /**
     * Content is read as a signed big-endian two's-complement number, so 0xFF gives -1. toInt
     * keeps only the low 32 bits of longer values.
     */
    fun enumerator(): Int = tlv(Asn1Type(Asn1Class.Universal, asn1EnumeratorIdentifier, Asn1Form.Primitive)) {
        if (it == 0) throw Error("Empty ASN.1 enumerated value")
        BigInteger(consume(it)).toInt()
    }

    /**
     * A DER boolean is exactly one byte; any nonzero byte reads as true here.
     */
    fun boolean(): Boolean = tlv(Asn1Type(Asn1Class.Universal, asn1BooleanTag, Asn1Form.Primitive)) {
        if (it != 1) throw Error("Invalid ASN.1 boolean")
        consumeByte() != 0.toByte()
    }

    /**
     * Wraps the raw content bytes of the OID without decoding its arcs.
     */
    fun oid(): Asn1Oid = tlv(Asn1Type(Asn1Class.Universal, asn1ObjectIdentifierTag, Asn1Form.Primitive)) {
        Asn1Oid(consume(it))
    }

    /** Reads an OID and requires it to be [oid]. */
    fun match(oid: Asn1Oid) {
        // A different OID throws an Error naming the expected one.
        tryAdvance {
            if (oid() != oid) throw Error("Expected $oid")
        }
    }

    /** Any of the string types used in names. */
    @Suppress("MagicNumber")
    fun anyString(): String = either(
        stringTypes.map { (tag, charset) ->
            { tlv(Asn1Type(Asn1Class.Universal, tag, Asn1Form.Primitive)) { String(consume(it), charset) } }
        }
    )

    /** UTCTime: YYMMDDhhmm[ss]Z, years 50-99 meaning 19xx. */
    @Suppress("MagicNumber")
    fun utcTime(): ZonedDateTime = tlv(Asn1Type(Asn1Class.Universal, asn1UtcTimeIdentifier, Asn1Form.Primitive)) {
        // Seconds are optional; when they are missing, s is an empty string, which utc turns into
        // 0.
        val match = utcTimeRegex.matchEntire(String(consume(it), Charsets.US_ASCII)) ?: throw Error("Invalid UTCTime")
        val (y, mo, d, h, mi, s) = match.destructured
        // Two-digit years pivot at 50: yy 49 gives 2049 and yy 50 gives 1950.
        val year = y.toInt().let { yy -> if (yy >= 50) 1900 + yy else 2000 + yy }
        // UTCTime has no fraction, so an empty one is passed, which becomes zero nanoseconds.
        utc(year, mo, d, h, mi, s, "")
    }

    /** GeneralizedTime: YYYYMMDDhhmmss[.fff]Z. */
    fun generalizedTime(): ZonedDateTime =
        tlv(Asn1Type(Asn1Class.Universal, asn1GeneralizedTimeIdentifier, Asn1Form.Primitive)) {
            // The fraction group is optional; its digits stay text so utc can scale them.
            val match = generalizedTimeRegex.matchEntire(String(consume(it), Charsets.US_ASCII))
                ?: throw Error("Invalid GeneralizedTime")
            val (y, mo, d, h, mi, s, fraction) = match.destructured
            utc(y.toInt(), mo, d, h, mi, s, fraction)
        }

    /**
     * The fraction is padded on the right to nine digits and read as nanoseconds, so "5" gives
     * 500000000 and "123" gives 123000000. Out-of-range fields such as month 13 make LocalDateTime
     * throw IllegalArgumentException, which is rethrown as this parser's Error.
     */
    @Suppress("MagicNumber")
    private fun utc(year: Int, month: String, day: String, hour: String, minute: String, second: String, fraction: String) =
        try {
            ZonedDateTime(
                LocalDateTime(
                    year, month.toInt(), day.toInt(), hour.toInt(), minute.toInt(),
                    second.toIntOrNull() ?: 0, fraction.padEnd(9, '0').take(9).toInt(),
                ),
                TimeZone.UTC,
            )
        } catch (e: IllegalArgumentException) {
            throw Error("Invalid time: ${e.message}")
        }

    /** Skips one element of any type. */
    @Suppress("MagicNumber")
    fun skipAny() {
        // Reads one identifier byte. If its low five bits are all set (0x1f), one more identifier
        // byte is consumed. The decoded length then decides how many content bytes are skipped
        // unchecked.
        tryAdvance {
            val identifier = consumeByte().toInt()
            if (identifier and 0x1f == 0x1f) consumeByte()
            // Unlike tlv, no limit is set and no content is parsed.
            consume(length())
        }
    }

    /** The result of [block] together with the exact bytes it read. */
    fun <T> raw(block: Asn1Parser.() -> T): Pair<ByteArray, T> {
        // Positions before and after the block bound the copied range. When the block is a single
        // tlv call, the first element of the pair is that element's full encoding.
        val start = position
        val result = block()
        return data.copyOfRange(start, position) to result
    }

    private companion object {
        /**
         * anyString builds one reader per pair in this order; each pairs a universal tag number
         * with the charset its content is decoded in.
         */
        @Suppress("MagicNumber")
        val stringTypes = listOf(
            asn1Utf8StringIdentifier to Charsets.UTF_8,
            asn1PrintableStringIdentifier to Charsets.US_ASCII,
            0x16.toByte() to Charsets.US_ASCII, // IA5String
            0x14.toByte() to Charsets.ISO_8859_1, // TeletexString
            0x1E.toByte() to Charsets.UTF_16BE, // BMPString
        )
        /**
         * Five two-digit groups, an optional sixth for seconds, then Z. An offset such as +0100
         * doesn't match and fails as an invalid UTCTime.
         */
        val utcTimeRegex = Regex("""(\d{2})(\d{2})(\d{2})(\d{2})(\d{2})(\d{2})?Z""")
        /**
         * Four-digit year, required seconds, an optional fraction of one to nine digits after a
         * dot, then Z. A comma before the fraction doesn't match.
         */
        val generalizedTimeRegex = Regex("""(\d{4})(\d{2})(\d{2})(\d{2})(\d{2})(\d{2})(?:\.(\d{1,9}))?Z""")
    }
}
