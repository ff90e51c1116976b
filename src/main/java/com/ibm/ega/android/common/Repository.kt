/*
 * Repository combines the get, create, save, delete, erase, export, cache-clear and list contracts
 * under one set of key, value and error types, and routes overlapping members to a named parent's
 * default.
 */
package com.ibm.ega.android.common

import io.reactivex.Single

/**
 * Repository interface designed to fetch data dedicated for near real-time usage.
 */
interface Repository<K, V, E> :
    Gettable<K, V>,
    Createable<V>,
    Savable<V, E>,
    Deleteable<V>,
    Erasable<E>,
    Exportable<E, Any>,
    CacheClearable,
    Listable<V, E> {

    /**
     * Unless an implementer overrides this, subscribers receive an UnsupportedOperationException
     * error.
     */
    fun createEditCopy(item: V): Single<V> = Single.error(UnsupportedOperationException())

    /**
     * Uses Createable's default; the overrides below do the same with Deleteable and Erasable.
     */
    override fun create() = super<Createable>.create()

    override fun delete(item: V) = super<Deleteable>.delete(item)

    override fun remove(item: V) = super<Deleteable>.remove(item)
    override fun <P> removeAll(value: P) = super<Erasable>.removeAll(value)
    override fun removeFromCacheOnly(item: V) = super<Deleteable>.removeFromCacheOnly(item)
}
