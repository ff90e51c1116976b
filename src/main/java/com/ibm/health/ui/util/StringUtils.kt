package com.ibm.health.ui.util

import java.io.IOException
import kotlin.Throws

/**
 * The result never exceeds limit, e.g. "abcdefgh".ellipsize(6) gives "abc...". A limit shorter
 * than postFix makes substring throw.
 */
internal fun String.ellipsize(limit: Int, postFix: String = "..."): String {
    return if (length > limit) {
        substring(0, (limit - postFix.length)) + postFix
    } else {
        this
    }
}

internal fun String.splitForSpelling(chunkSize: Int = 1, separator: String = " "): String {
    return chunked(chunkSize).joinToString(separator)
}

@Throws(IOException::class)
internal fun String.trimAll() = buildString(length) {
    for (char in this@trimAll) {
        if (!char.isWhitespace()) append(char)
    }
}

/**
 * Only digit runs of at least minSize are split, e.g. "ab12345" with minSize 3 gives "ab1 2 3 4
 * 5".
 */
internal fun String.chunkDigits(
    minSize: Int = 1,
    separator: String = " ",
) = replace(Regex("""\d+""")) {
    if (it.value.length >= minSize) {
        it.value.splitForSpelling(separator = separator)
    } else {
        it.value
    }
}

/**
 * Compares dot-separated version names part by part as numbers ("20.10" is above "20.9"); missing
 * or non-numeric parts count as 0. An unknown minimum ([other] null) is met by every version, an
 * unknown [version] meets only an unknown minimum.
 */
fun compareAsVersionTo(version: String?, other: String?): Int {
    if (other == null) return if (version == null) 0 else 1
    if (version == null) return -1
    val parts = version.split('.').map { it.toIntOrNull() ?: 0 }
    val otherParts = other.split('.').map { it.toIntOrNull() ?: 0 }
    for (index in 0 until maxOf(parts.size, otherParts.size)) {
        val comparison = parts.getOrElse(index) { 0 }.compareTo(otherParts.getOrElse(index) { 0 })
        if (comparison != 0) return comparison
    }
    return 0
}
