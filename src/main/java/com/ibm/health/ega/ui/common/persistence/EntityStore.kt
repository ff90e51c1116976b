package com.ibm.health.ega.ui.common.persistence

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * EntityStore that handles read/write operations on a entity.
 */
interface EntityStore<T : StoreEntity> {

    /**
     * Saves [data] and triggers a [watch] event. Returns the saved [data].
     */
    fun save(data: T): Single<T>

    /**
     * Emits a [watch] event when the [data] has been completely saved.
     */
    fun update(modifier: (T) -> T): Single<T>

    /**
     * Removes the [data] and returns a complete event.
     */
    fun remove(): Completable

    /**
     * Loads a stored [data] and emits it. If no data was stored, completes without an [data].
     */
    fun load(): Maybe<T>

    /**
     * Loads a stored [data] or stores [entity] if no data has been stored.
     */
    fun loadOrInitializeDefault(entity: T): Single<T>

    /**
     * Loads a stored [data] or stores the value emitted by the [initializer] if no data has been stored.
     */
    fun loadOrInitialize(initializer: Single<T>): Single<T>

    /**
     * Emits an event everytime [data] was saved and returns the [data].
     */
    fun watch(): Observable<T>
}
