package com.ibm.ega.android.common.data

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Accessor to v2 operations using [StandardInteractor].
 */
class StandardInteractorV2<K, V, E: EgaError>(private val standardInteractor: StandardInteractor<in K, V, E>) : Exportable<E, Any> {
    /**
     * Creates a new item and returns a modified copy of it. After the item gets uploaded. Navigate as soon as you received the item.
     * You can use CRUD.fetch(R) to inform any listeners about a update after you navigated.
     * Example of usage in Kotlin:
     * ```kotlin
     * interactorV2.create {
     *      it.setValue(...)
     *      it
     * }
     * ```
     */
    fun create(itemModifier: (V) -> V): Single<V> {
        // The modifier runs on the new item before anything is stored, so if it throws, nothing is
        // saved. Upload receives the value save returned. Save and upload each emit a change, so
        // updatedItems subscribers see the item twice.
        return standardInteractor.create()
            .map(itemModifier)
            .flatMap { standardInteractor.save(it) }
            .flatMap { standardInteractor.upload(it) }
    }

    /**
     * Fetches an item by its identifier. After the item is fetched. Navigate as soon as you received the item.
     * You can use CRUD.fetch(R) to inform any listeners about a update after you navigated.
     * The cache is cleared first, so this method will not
     * return any cached values without fetching.
     */
    fun fetch(identifier: K): Maybe<V> =
        standardInteractor.clearCache().andThen(standardInteractor.get(identifier))

    /**
     * Fetches all items. After the items are fetched. Navigate as soon as you received the fetched list.
     * You can use CRUD.fetchAll() to inform any listeners about a update after you navigated.
     */
    fun fetchAll(): Single<List<Either<E, V>>> =
        standardInteractor.refresh()

    /**
     * Updates an existing item by uploading it. After the item gets uploaded.
     * Navigate as soon as you received the item. You can use CRUD.fetch(R) to inform any listeners
     * about a update after you navigated.
     */
    fun update(item: V): Single<V> = standardInteractor.upload(item)

    /** Deletes an existing item. After the item has been deleted. Navigate as soon as you received the event.
     * You can use CRUD.fetchAll() to inform any listeners about a update after you navigated.
     *
     * Example for navigation after called:
     * ```kotlin
     * delete(item).subscribe {
     *    navigator.navigateBack {
     *          it.snackbar("Deleted!")
     *    }
     * }
     * ```
     * */
    fun delete(item: V): Single<V> = standardInteractor.delete(item).flatMap { standardInteractor.remove(it) }

    /** Removes the items in the repository selected by the given predicate. */
    fun <P> deleteAll(predicate: P): Single<Boolean> =
        standardInteractor.removeAll(predicate)

    /**
     * Export goes straight to the repository and emits no change or cache signal.
     */
    override fun export(): Single<List<Either<E, Any>>> =
        standardInteractor.export()


}
