/*
 * Maps empty lists to null and adds up Long values picked from each element.
 */
package com.ibm.ega.android.common.util

internal fun <T> List<T>.nullIfEmpty(): List<T>? = takeIf { it.isNotEmpty() }

internal inline fun <T> Iterable<T>.sumByLong(selector: (T) -> Long): Long {
    var sum = 0L
    for (element in this) {
        // A sum past Long.MAX_VALUE wraps around without an error.
        sum += selector(element)
    }
    return sum
}
