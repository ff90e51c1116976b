package com.ibm.health.ega.ui.common.persistence

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class EgaEntityStore<T : StoreEntity>(
    val masterStore: MasterStore,
    val klass: Class<T>
) : EntityStore<T> {

    /**
     * Replays the last saved value to new watchers. It emits nothing before the first save, and
     * remove does not emit.
     */
    private val watchSubject = BehaviorSubject.create<T>()

    override fun save(data: T): Single<T> {
        return masterStore.save(
            klass.name,
            data
        ).doOnSuccess { watchSubject.onNext(it) }
    }

    override fun update(modifier: (T) -> T): Single<T> {
        // With nothing stored, load is empty, so update fails with NoSuchElementException. Updates
        // run one at a time, so two at once (a form's date and time) don't overwrite each other.
        return Single.fromCallable { synchronized(masterStore) { load().map(modifier).flatMapSingle(this::save).blockingGet() } }
    }

    override fun remove(): Completable {
        return masterStore.remove(klass.name)
    }

    override fun load(): Maybe<T> {
        return masterStore.load(klass.name, klass)
    }

    override fun loadOrInitializeDefault(entity: T): Single<T> {
        return loadOrInitialize(Single.just(entity))
    }

    override fun loadOrInitialize(initializer: Single<T>): Single<T> {
        // The initializer is used on any load failure, not only on empty. Either way the value is
        // saved, so watch emits.
        return load().toSingle().onErrorResumeNext(initializer).flatMap(this::save)
    }

    override fun watch(): Observable<T> {
        return watchSubject
    }
}
