package com.ibm.health.common.utils

import java.nio.charset.Charset

/** A shared empty array. */
val emptyByteArray = ByteArray(0)

/** Concatenates all arrays in order. */
fun List<ByteArray>.join(): ByteArray {
    val result = ByteArray(sumOf { it.size })
    var offset = 0
    forEach {
        it.copyInto(result, offset)
        offset += it.size
    }
    return result
}

/** The given arrays without the null and empty ones. */
fun listOfNotEmpty(vararg elements: ByteArray?): List<ByteArray> = elements.filterNotNull().filter { it.isNotEmpty() }

/** This array followed by [other], or a copy of [other] if this is null. */
fun ByteArray?.plusOrCopy(other: ByteArray): ByteArray = this?.plus(other) ?: other.copyOf()

/** Splits into the bytes before [index] and the bytes from [index] on. */
fun ByteArray.splitAt(index: Int): Pair<ByteArray, ByteArray> = copyOfRange(0, index) to copyOfRange(index, size)

/** The bytes of [data] from [index] to its end. */
fun copyFromIndex(data: ByteArray, index: Int): ByteArray = data.copyOfRange(index, data.size)

/** Encodes this string with the named charset, e.g. "ascii". */
fun String.encodeWithCharset(charset: String): ByteArray = toByteArray(Charset.forName(charset))

/** Lower-case hex digits, two per byte. */
fun ByteArray.encodeHex(): String = joinToString("") { (it.toInt() and 0xff).toString(16).padStart(2, '0') }

/** Lower-case hex digits, two per byte. */
@JvmName("encodeHexOf")
fun encodeHex(data: ByteArray): String = data.encodeHex()

/** Decodes hex digits of either case; whitespace between bytes is ignored. */
fun String.decodeHex(): ByteArray {
    val digits = filterNot { it.isWhitespace() }
    require(digits.length % 2 == 0) { "Hex string must have an even number of digits" }
    return ByteArray(digits.length / 2) { i -> digits.substring(2 * i, 2 * i + 2).toInt(16).toByte() }
}

/** Like [String.decodeHex], e.g. `decodeHex("FF D8")`. */
@JvmName("decodeHexOf")
fun decodeHex(hex: String): ByteArray = hex.decodeHex()

/** The decoded bytes, or null if this is no valid hex string. */
fun String.decodeHexOrNull(): ByteArray? = runCatching { decodeHex() }.getOrNull()
