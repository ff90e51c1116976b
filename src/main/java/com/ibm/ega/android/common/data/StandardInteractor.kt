/*
 * Wraps a Repository, passing reads and writes through and turning successful writes into change
 * events for live streams. Successful delete, save, update, upload and remove calls push the
 * returned item into subject. Successful refresh, clearCache and removeAll calls push a bare
 * signal into refreshCacheSubject. The connect methods merge a first load with reloads triggered
 * by these two subjects. Because both are PublishSubjects, events raised before a subscription are
 * not replayed to it.
 */
package com.ibm.ega.android.common.data

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.Repository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * Standard interactor.
 * @param K identifier
 * @param V value
 * @param E error
 */
open class StandardInteractor<K, V, E : EgaError>(
    private val repository: Repository<in K, V, E>,
    private val identifierProvider: (V) -> K
) : Interactor<K, V, E> {

    /**
     * Built on first access, then reused, and bound to this instance.
     */
    override val v2: StandardInteractorV2<K, V, E> by lazy {
        StandardInteractorV2(this)
    }

    /** Emits every item that changed. */
    private val subject = PublishSubject.create<V>()
    /**
     * Carries cache-wide changes that have no single item attached.
     */
    private val refreshCacheSubject = PublishSubject.create<Unit>()

    /** Returns the item itself including new updates. */
    override fun connect(id: K): Observable<V> {
        // Emits the current item if the repository has one, then every changed item whose
        // identifier equals id by ==.
        return Observable.merge(get(id)
            .toObservable(), subject.filter { identifierProvider(it) == id })
    }

    override fun connectCacheOnly(): Observable<List<Either<E, V>>> {
        // The just(Unit) seed gives an immediate cache read, and each later event reads the cache
        // again. An empty Maybe emits nothing for that event.
        return Observable.just(Unit)
            .mergeWith(subject.map { })
            .mergeWith(refreshCacheSubject.map { })
            .flatMapMaybe { listCacheOnly() }
    }

    override fun list(): Single<List<Either<E, V>>> {
        return repository.list()
    }


    /** Returns the list including new updates. */
    override fun connectList(): Observable<List<Either<E, V>>> {
        // An item change reloads the full list through list(), while a cache signal reads only the
        // cache.
        return Observable.merge(
            list().toObservable(),
            subject.flatMap { list().toObservable() },
            refreshCacheSubject.flatMap { listCacheOnly().toObservable() }
        )
    }

    fun connectToFreshList(): Observable<List<Either<E, V>>> {
        // The clear signal fires before connectList subscribes, so this stream's first list comes
        // from list().
        return clearCache().andThen(connectList())
    }

    /**
     * Mapping exposes the subject as a plain Observable.
     */
    override fun updatedItems(): Observable<V> = subject.map { it }

    override fun listCacheOnly(): Maybe<List<Either<E, V>>> {
        return repository.listCacheOnly()
    }

    override fun get(id: K): Maybe<V> {
        return repository.get(id)
    }

    override fun getEditCopy(id: K): Maybe<V> {
        // The edit copy is saved through the repository directly, so no change event is emitted.
        return repository.get(id)
            .flatMap { repository.createEditCopy(it)
                .toMaybe().flatMap { item -> repository.save(item).toMaybe() } }
    }

    override fun create(): Single<V> {
        return repository.create()
    }

    override fun createEditCopy(item: V): Single<V> {
        return repository.createEditCopy(item)
    }

    override fun delete(item: V): Single<V> {
        // The event carries the repository's returned item and fires only after success.
        return repository.delete(item).flatMap { notifyItemChanged(it) }
    }

    override fun save(item: V): Single<V> {
        return repository.save(item).flatMap { notifyItemChanged(it) }
    }

    override fun update(item: V): Single<V> {
        return repository.update(item).flatMap { notifyItemChanged(it) }
    }

    override fun upload(item: V): Single<V> {
        return repository.upload(item).flatMap { notifyItemChanged(it) }
    }

    override fun remove(item: V): Single<V> {
        return repository.remove(item).flatMap { notifyItemChanged(it) }
    }

    override fun removeFromCacheOnly(item: V): Single<V> {
        // Unlike remove, this emits no change event.
        return repository.removeFromCacheOnly(item)
    }

    override fun refresh(): Single<List<Either<E, V>>> {
        return repository.refresh().doOnSuccess { refreshCacheSubject.onNext(Unit) }
    }

    override fun clearCache(): Completable {
        return repository.clearCache().doOnComplete { refreshCacheSubject.onNext(Unit) }
    }

    override fun export(): Single<List<Either<E, Any>>> {
        return repository.export()
    }

    override fun <P> removeAll(predicate: P): Single<Boolean> {
        // Listeners are told through the cache signal, not per item.
        return repository.removeAll(predicate).doOnSuccess { refreshCacheSubject.onNext(Unit) }
    }

    /** Call it to notify the subscriber about the changed item. */
    internal fun notifyItemChanged(newValue: V) = Single.fromCallable { subject.onNext(newValue!!); newValue }
}
