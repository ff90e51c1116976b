/*
 * Lets a possibly absent cache entry be updated; with no entry, newItem starts as Synchronized or
 * NotSynchronized.
 */
@file:JvmName("CacheItemKt")

package com.ibm.ega.android.common.model

fun <V> CacheItem<V>?.update(
    newItem: V,
    isSynchronized: (V) -> Boolean
): CacheItem<V> =
    this?.update(newItem, isSynchronized)
        ?: if (isSynchronized(newItem)) CacheItem.Synchronized(newItem) else CacheItem.NotSynchronized(
            newItem
        )
