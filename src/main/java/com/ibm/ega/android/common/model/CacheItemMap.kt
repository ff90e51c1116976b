package com.ibm.ega.android.common.model

import androidx.annotation.VisibleForTesting

class CacheItemMap<K, V : IdentifierProvider<K>> {

    @VisibleForTesting
    internal val map = LinkedHashMap<K, CacheItem<V>>()

    fun getSize() = map.size

    /**
     * Removes any cached value denoted by [item]'s identifier within the internal cache map.
     * @return The cached value stored for the given key [item]. If no value has been cached, [item] is returned.
     */
    fun remove(item: V): V {
        return map.remove(item.identifier)?.get() ?: map.remove(item.localIdentifier)?.get()
            ?: item
    }

    /** Returns whether the map contains an entry with the given key, even if no [item] has been cached for the key. */
    fun contains(item: V): Boolean {
        return map.containsKey(item.identifier) || map.containsKey(item.localIdentifier)
    }

    operator fun get(identifier: K): V? {
        return map[identifier]?.get()
    }

    /**
     * Discard any locally not synced value usually for potential local changes in connection with the given [item]'s identifier.
     * This usually happens when a local change couldn't be synchronized with the backend.
     * If there is a dirty [CacheItem.NotSynchronized] value for the given [item] it is completely
     * removed from the internal cache.
     * If there is a [CacheItem.PendingSynchronization] value for the given [item] its synchronized item is stored as new [CacheItem.Synchronized] value.
     * If there is no already cached [CacheItem] for the given identifier, nothing is changed.
     * @param item The [item] which has been tried to synchronize with backend data.
     */
    fun discard(item: V) {
        val entry = map[item.identifier]?.let { item.identifier to it }
            ?: map[item.localIdentifier]?.let { item.localIdentifier to it }

        entry?.let { (identifier, cacheItem) ->
            when (cacheItem) {
                is CacheItem.NotSynchronized -> map.remove(identifier)
                is CacheItem.PendingSynchronization -> {
                    map[identifier] = CacheItem.Synchronized(cacheItem.synchronizedItem)
                }
                is CacheItem.Synchronized -> Unit
            }
        }
    }

    fun discardAll() {
        allValues(false).forEach { discard(it) }
    }

    fun allValues(onlySynced: Boolean): Set<V> {
        return map.values.mapNotNull { it.value(onlySynced) }.toSet()
    }

    /**
     * Updates or inserts a new [item] with the given [identifier].
     * If an [item] for the [identifier] already exists, it is updated.
     * @return Whether an [item] with the given [identifier] has already existed.
     */
    fun update(item: V, isSynchronized: (V) -> Boolean): Boolean {
        val current = map.remove(item.identifier) ?: map.remove(item.localIdentifier)
        val identifier =
            if (isSynchronized(item)) item.identifier else item.localIdentifier
        map[identifier] = current.update(item, isSynchronized)
        return current != null
    }

    fun clear() {
        map.clear()
    }
}
