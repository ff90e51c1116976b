/*
 * Implements save, update and upload for one value type by chaining RxJava Singles over a local
 * cache, a network data source and a transformer that checks and marks item states. Save and
 * update check completeness, mark the item's state and write the result to the cache. Upload
 * requires a complete item, sends it over the network, then replaces the cached original with the
 * item the transformer derives from the server response.
 */
package com.ibm.ega.android.common.delegates

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.DataSource
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.Savable
import com.ibm.ega.android.common.rx.toSingleOrError

import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Provides objects with [Savable] functionality. Passed objects are expected
 * to define the behaviour parts. Transforming models is supported by the passed
 * [ModelTransformer] object.
 */
class SavableDelegate<K, V : Any, E : EgaError>(
    private val cache: Cache<K, V>,
    private val network: DataSource<K, V, E>,
    private val transformer: ModelTransformer<K, V>,
    private val errorTypeConverter: (Throwable) -> E = ErrorType.Companion.converter()
) : Savable<V, E> {
    /**
     * A complete item becomes pending-create if new, otherwise editing. An incomplete item is
     * stashed instead. The cache stores whichever result was produced.
     */
    override fun save(item: V): Single<V> =
        Single.just(item)
            .filter(transformer::itemIsComplete)
            .flatMap { completeItem ->
                // A new item is marked as pending create.
                Single.just(completeItem)
                    .filter(transformer::itemIsNew)
                    .flatMap { transformer.markAsPendingCreate(it).toMaybe() }
                    // Otherwise the item is marked as editing.
                    .switchIfEmpty(Maybe.defer { transformer.markAsEditing(item).toMaybe() })
            }.switchIfEmpty(Single.defer { transformer.stash(item) })
            .flatMap(cache::save)

    /**
     * Only a complete item already marked as editing is marked pending-update and cached. A
     * complete item in any other state fails with IllegalStateException.
     */
    override fun update(item: V): Single<V> =
        Single.just(item)
            .filter(transformer::itemIsComplete)
            .flatMapSingle { completeItem ->
                Single.just(completeItem)
                    .filter(transformer::itemIsEditing)
                    .flatMap { transformer.markAsPendingUpdate(item).toMaybe() }
                    .toSingleOrError(IllegalStateException("The item has to be marked as Editing in order to be updated."))
            }.flatMap(cache::save)

    /**
     * An incomplete item fails at once, so nothing reaches the network or cache.
     */
    override fun upload(item: V): Single<V> =
        Single.just(item)
            .filter(transformer::itemIsComplete)
            .switchIfEmpty(Single.error(IllegalStateException("The item of type '${item::class.java.canonicalName}' is not complete.")))
            .flatMap { completeItem ->
                Single.just(completeItem)
                    .filter(transformer::itemIsNew)
                    .flatMap {
                        // A new item is created remotely, and the transformer combines the local
                        // copy with the server's returned copy.
                        network.create(completeItem).flatMap { newItem ->
                            transformer.processUploadedNew(completeItem, newItem)
                        }.toMaybe()
                    }
                    .switchIfEmpty(Single.defer {
                        // The defer means network.update is called only when the new-item branch
                        // stays empty.
                        network.update(completeItem).flatMap { updatedItem ->
                            transformer.processUploadedExisting(completeItem, updatedItem)
                        }
                    })
            }.flatMap { uploadedItem ->
                // The old one is removed and replaced by the new one.
                cache.remove(item).ignoreElement()
                    .andThen(cache.save(uploadedItem))
            }
}
