/*
 * Builds DER output as a tree of Asn1Encoder instances, each collecting bytes in its own list.
 * Every typed writer goes through writeTlv, which runs the content block in a fresh child encoder,
 * so the content length is known before the tag and length are written to the parent. encodeAsn1
 * is the entry point: it runs a block on a root encoder and returns the bytes. Integers and
 * lengths are trimmed to their minimal big-endian form, and times are written as UTCTime or
 * GeneralizedTime text ending in Z.
 */
package com.ibm.health.common.crypto.asn1

import com.ibm.health.common.datetime.ZonedDateTime
import com.ibm.health.common.datetime.toZonedDateTime
import com.ibm.health.common.utils.encodeWithCharset
import com.ibm.health.common.utils.format
import com.ibm.health.common.utils.writeBigEndian
import kotlin.math.abs
import kotlinx.datetime.number

internal fun encodeAsn1(block: Asn1Encoder.() -> Unit) = Asn1Encoder().apply(block).result

private val asn1PrintableStringRegex = "^[a-zA-Z0-9 '()+,\\-./:=?]+\$".toRegex()

@Suppress("TooManyFunctions")
public class Asn1Encoder() {
    // Accumulates this encoder's output; result copies it into a new array each time it is read.
    private val list = mutableListOf<Byte>()

    public val size: Int get() = list.size
    public val result: ByteArray get() = list.toByteArray()

    // The length octets depend on the content size, so the block must finish in a child encoder
    // before the tag, length and content are appended here in that order.
    public fun writeTlv(tag: Asn1Type, block: Asn1Encoder.() -> Unit) {
        val childEncoder = Asn1Encoder()
        block(childEncoder)
        writeTag(tag)
        writeLength(childEncoder.size)
        write(childEncoder.result)
    }

    @Suppress("MagicNumber")
    public fun writeSequence(tag: Asn1Spec = Asn1Spec.Universal, block: Asn1Encoder.() -> Unit) {
        writeTlv(tag.toAsn1Type(0x10, Asn1Form.Constructed), block)
    }

    public fun writeSequence(tag: Byte, block: Asn1Encoder.() -> Unit) {
        writeSequence(Asn1Spec.ContextSpecific(tag), block)
    }

    @Suppress("MagicNumber")
    public fun writeSet(tag: Asn1Spec = Asn1Spec.Universal, block: Asn1Encoder.() -> Unit) {
        writeTlv(tag.toAsn1Type(0x11, Asn1Form.Constructed), block)
    }

    public fun writeSet(tag: Byte, block: Asn1Encoder.() -> Unit) {
        writeSet(Asn1Spec.ContextSpecific(tag), block)
    }

    @Suppress("MagicNumber")
    public fun writeNull(tag: Asn1Spec = Asn1Spec.Universal) {
        writeTlv(tag.toAsn1Type(0x05, Asn1Form.Primitive)) {}
    }

    @Suppress("MagicNumber")
    public fun writeBoolean(value: Boolean, tag: Asn1Spec = Asn1Spec.Universal) {
        writeTlv(tag.toAsn1Type(0x01, Asn1Form.Primitive)) { write((if (value) 1 else 0).toByte()) }
    }

    @Suppress("MagicNumber")
    public fun writeInt(value: ByteArray, tag: Asn1Spec = Asn1Spec.Universal) {
        writeTlv(tag.toAsn1Type(0x02, Asn1Form.Primitive)) { write(value) }
    }

    @Suppress("MagicNumber")
    public fun writeInt(value: Int, tag: Asn1Spec = Asn1Spec.Universal) {
        // Leading bytes that equal the sign filler are dropped, and one is put back if the sign
        // bit would otherwise read wrong. For example, 128 becomes 80 and then gains 00 to give 00
        // 80; -129 becomes 7F and then gains FF to give FF 7F; -1 becomes FF.
        writeTlv(tag.toAsn1Type(0x02, Asn1Form.Primitive)) {
            val bigEndianBytes = value.writeBigEndian()
            val sign = if (value < 0) -1 else 0
            val significantBytes = mutableListOf<Byte>()
            var inChar = false
            for (ch in bigEndianBytes) {
                if (inChar) {
                    significantBytes.add(ch)
                    continue
                }
                if (ch != sign.toByte()) {
                    significantBytes.add(ch)
                    inChar = true
                }
            }
            // A zero or -1 value strips to nothing, so a single sign byte is kept as its content.
            if (significantBytes.isEmpty()) significantBytes.add(sign.toByte())
            // If not all bits match the signing bit, prepend to maintain integer sign bit
            if ((significantBytes[0].toInt() and 0x7f.inv()).toByte() != (sign and 0x7f.inv()).toByte()) {
                significantBytes.add(0, sign.toByte())
            }
            write(significantBytes.toByteArray())
        }
    }

    @Suppress("MagicNumber")
    public fun writeUtf8String(value: String, tag: Asn1Spec = Asn1Spec.Universal) {
        writeTlv(tag.toAsn1Type(0x0c, Asn1Form.Primitive)) {
            write(value.encodeToByteArray())
        }
    }

    @Suppress("MagicNumber")
    public fun writeOctetString(value: ByteArray, tag: Asn1Spec = Asn1Spec.Universal) {
        writeTlv(tag.toAsn1Type(0x04, Asn1Form.Primitive)) { write(value) }
    }

    @Suppress("MagicNumber")
    public fun writeOctetString(tag: Asn1Spec = Asn1Spec.Universal, block: Asn1Encoder.() -> Unit) {
        // The child bytes become the content of a primitive OCTET STRING; the block's own tags sit
        // inside it as plain octets.
        val childEncoder = Asn1Encoder()
        block(childEncoder)
        writeTlv(tag.toAsn1Type(0x04, Asn1Form.Primitive)) { write(childEncoder.result) }
    }

    @Suppress("MagicNumber")
    public fun writePrintableString(value: String, tag: Asn1Spec = Asn1Spec.Universal) {
        require(isPrintableString(value)) { "Only A-Z a-z 0.9 Space  ' ( ) + , - . / : = ? allowed" }
        writeTlv(tag.toAsn1Type(0x13, Asn1Form.Primitive)) { write(value.encodeWithCharset("ascii")) }
    }

    public fun isPrintableString(value: String): Boolean {
        return asn1PrintableStringRegex.matches(value)
    }

    @Suppress("MagicNumber")
    public fun writeBitString(bytes: ByteArray, tag: Asn1Spec = Asn1Spec.Universal) {
        // The leading 0 byte is the unused-bits count of the BIT STRING, which is fixed at zero
        // here.
        writeTlv(tag.toAsn1Type(0x03, Asn1Form.Primitive)) {
            // Do not support last octet padding for BTS.
            write(byteArrayOf(0) + bytes)
        }
    }

    @Suppress("MagicNumber")
    public fun writeBitString(tag: Asn1Spec = Asn1Spec.Universal, block: Asn1Encoder.() -> Unit) {
        val childEncoder = Asn1Encoder()
        block(childEncoder)
        writeTlv(tag.toAsn1Type(0x03, Asn1Form.Primitive)) {
            // Do not support last octet padding for BTS.
            write(byteArrayOf(0) + childEncoder.result)
        }
    }

    public fun writeOid(oid: String) {
        writeOid(Asn1Oid(oid), Asn1Spec.Universal)
    }

    @Suppress("MagicNumber")
    public fun writeOid(oid: Asn1Oid, tag: Asn1Spec = Asn1Spec.Universal) {
        writeTlv(tag.toAsn1Type(0x06, Asn1Form.Primitive)) {
            write(oid.encodedValue)
        }
    }

    @Suppress("MagicNumber")
    public fun writeUtcTime(value: ZonedDateTime, tag: Asn1Spec = Asn1Spec.Universal) {
        val zdt = value.toInstant().toZonedDateTime()
        // Keeps the last two digits of the four-digit year, as UTCTime has only a two-digit year.
        val y = zdt.year.format(4).substring(2)
        val m = zdt.month.number.format(2)
        val d = zdt.dayOfMonth.format(2)
        val h = zdt.hour.format(2)
        val mm = zdt.minute.format(2)
        val s = zdt.second.format(2)
        val z = "Z"
        val dateTime = "$y$m$d$h$mm$s$z" // YYMMDDhhmmssZ
        writeTlv(tag.toAsn1Type(0x17, Asn1Form.Primitive)) { write(dateTime.encodeToByteArray()) }
    }

    @Suppress("MagicNumber")
    public fun writeGeneralizedTime(
        value: ZonedDateTime,
        tag: Asn1Spec = Asn1Spec.Universal,
        allowFractional: Boolean = false,
    ) {
        val zdt = value.toInstant().toZonedDateTime()
        val s = if (allowFractional) {
            // Integer division leaves tenths of a second only. For example, 450_000_000 ns gives
            // 4, written as ".4", and a zero tenth adds no fraction at all.
            val frac = abs(zdt.nanosecond / 100_000_000)
            if (frac == 0) "" else ".$frac"
        } else {
            ""
        }
        val y = zdt.year.format(4)
        val m = zdt.month.number.format(2)
        val d = zdt.dayOfMonth.format(2)
        val h = zdt.hour.format(2)
        val mm = zdt.minute.format(2)
        val sec = zdt.second.format(2)
        val z = "Z"
        val dateTime = "$y$m$d$h$mm$sec$s$z" // YYYYMMDDhhmmss[.s]Z
        val bin = dateTime.encodeWithCharset("ascii")
        writeTlv(tag.toAsn1Type(0x18, Asn1Form.Primitive)) { write(bin) }
    }

    public fun writeTag(tag: Asn1Type) {
        write(tag.encoded)
    }

    // For example, 300 strips to the big-endian bytes 01 2C, so 0x82 is written followed by 01 2C.
    // A length of 5 is the single byte 05.
    public fun writeLength(length: Int) {
        // Short form up to 127, otherwise 0x80 | number of length bytes, followed by the big-endian length

        if (length <= 0x7F) {
            write(length.toByte())
        } else {
            val bigEndianBytes = length.writeBigEndian()
            val significantBytes = mutableListOf<Byte>()
            var inChar = false
            for (ch in bigEndianBytes) {
                if (inChar) {
                    significantBytes.add(ch)
                    continue
                }
                if (ch != 0.toByte()) {
                    significantBytes.add(ch)
                    inChar = true
                }
            }
            val sizeOctet = 0b1000_0000 or significantBytes.size
            write(sizeOctet.toByte())
            write(significantBytes.toByteArray())
        }
    }

    public fun write(b: Byte) {
        list.add(b)
    }

    public fun write(b: ByteArray) {
        list.addAll(b.asList())
    }
}
