/*
 * Tracks a cached value's sync state: a confirmed synchronized copy, an unsynchronized local edit,
 * or both while the edit is pending. get exposes only the synchronized copy, value picks a side by
 * flag, and update moves between the states.
 */
package com.ibm.ega.android.common.model

sealed class CacheItem<V> {

    data class Synchronized<V>(val item: V) : CacheItem<V>()

    data class PendingSynchronization<V>(
        val synchronizedItem: V,
        val notSynchronizedItem: V
    ) : CacheItem<V>()

    data class NotSynchronized<V>(val item: V) : CacheItem<V>()

    fun get(): V? =
        when (this) {
            is Synchronized -> item
            is CacheItem.NotSynchronized -> null
            is PendingSynchronization -> synchronizedItem
        }

    fun value(synchronized: Boolean) =
        when (this) {
            is Synchronized -> if (synchronized) item else null
            is CacheItem.NotSynchronized -> if (synchronized) null else item
            is PendingSynchronization -> if (synchronized) synchronizedItem else notSynchronizedItem
        }


    fun update(
        newItem: V,
        isSynchronized: (V) -> Boolean
    ): CacheItem<V> {
        // A synchronized newItem replaces any state; otherwise the old synchronized copy is kept
        // beside it, e.g. Synchronized(a) then unsynced b gives PendingSynchronization(a, b), and
        // a further unsynced c gives PendingSynchronization(a, c).
        if (isSynchronized(newItem)) {
            return Synchronized(newItem)
        }
        return when (this) {
            is Synchronized -> PendingSynchronization(
                synchronizedItem = item,
                notSynchronizedItem = newItem
            )
            is PendingSynchronization -> PendingSynchronization(
                synchronizedItem = synchronizedItem,
                notSynchronizedItem = newItem
            )
            is CacheItem.NotSynchronized -> NotSynchronized(newItem)
        }
    }
}
