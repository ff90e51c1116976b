/*
 * Moves matching items out of a mutable list into a returned list, keeping their order, and finds
 * a list's first element of a given type.
 */
package com.ibm.health.ui.util

fun <T> MutableList<T>.filterAndRemoveAll(predicate: (T) -> Boolean): List<T> {
    val removedItem = mutableListOf<T>()
    removeAll {
        predicate(it) && removedItem.add(it)
    }
    return removedItem
}

inline fun <reified T> List<*>.firstInstanceOrNull(): T? = asSequence().filterIsInstance<T>().firstOrNull()
