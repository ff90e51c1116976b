/*
 * Known byte order marks, each with its leading byte sequence, an encoding name and an optional
 * byte order.
 */
package com.ibm.health.common.utils

/**
 * No constant passes an encoding, so each name is derived: UTF_16BE becomes UTF-16BE. byteOrder
 * stays null for every mark except the UTF-16 and UTF-32 ones.
 */
public enum class ByteOrderMark(public val sequence: ByteArray, public val byteOrder: ByteOrder? = null, encoding: String? = null) {
    UTF_8(decodeHex("EF BB BF")),
    UTF_16BE(decodeHex("FE FF"), ByteOrder.BigEndian),
    UTF_16LE(decodeHex("FF FE"), ByteOrder.LittleEndian),
    UTF_32BE(decodeHex("00 00 FE FF"), ByteOrder.BigEndian),
    UTF_32LE(decodeHex("FF FE 00 00"), ByteOrder.LittleEndian),
    UTF_7(decodeHex("2B 2F 76")),
    UTF_1(decodeHex("F7 64 4C")),
    UTF_EBCDIC(decodeHex("DD 73 66 73")),
    SCSU(decodeHex("0E FE FF")),
    BOCU_1(decodeHex("FB EE 28")),
    GB_18030(decodeHex("84 31 95 33"));

    // Falls back to the constant's name with underscores turned into dashes
    public val encoding: String = encoding ?: name.replace("_", "-")
}
