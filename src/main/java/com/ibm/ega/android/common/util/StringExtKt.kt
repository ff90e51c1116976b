/*
 * String helpers: empty-to-null, parsing of fraction text into a Double, and a salted SHA-256
 * digest rendered as hex.
 */
package com.ibm.ega.android.common.util

import com.ibm.health.common.crypto.hash.sha256
import com.ibm.health.common.utils.encodeHex

internal fun String.nullIfEmpty(): String? = takeIf { it.isNotEmpty() }

internal fun String.fractionToDoubleOrNull(): Double? {
    return if (contains("/")) {
        // Parts that fail to parse are dropped, so "6/x/2" divides 6 by 2 and gives 3.0.
        val parts = split("/").mapNotNull { it.toDoubleOrNull() }
        var result: Double? = parts.firstOrNull()
        parts.forEachIndexed { index, value ->
            if (index > 0) {
                result = result?.let { currentResult ->
                    if (value != 0.0) {
                        currentResult / value
                    } else 0.0
                } ?: 0.0
            }
        }
        // Null only when no part parses, as with "a/b".
        result
    } else toDoubleOrNull()
}

/**
 * The salt is appended after the string before hashing.
 */
internal suspend fun String.sha256Hex(salt: String) = (this + salt).sha256().encodeHex()
