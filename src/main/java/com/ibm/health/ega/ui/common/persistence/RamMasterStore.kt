/*
 * Keeps entities in an in-memory map for the process's lifetime, returning the same instances
 * without serializing them; no scheduler is set, so calls run on the subscribing thread.
 */
package com.ibm.health.ega.ui.common.persistence

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class RamMasterStore : MasterStore() {

    val store: MutableMap<String, Any> = mutableMapOf()

    override fun <T : StoreEntity> save(key: String, obj: T): Single<T> {
        return Single.fromCallable {
            store[key] = obj
            obj
        }
    }

    override fun remove(key: String): Completable {
        return Completable.fromCallable {
            store.remove(key)
            entityStores.remove(key)
        }
    }

    override fun <T : StoreEntity> load(key: String, kClazz: Class<T>): Maybe<T> {
        return Maybe.fromCallable<T> {
            // A missing key gives null, which cast passes through, so the Maybe completes empty; a
            // value of another class throws ClassCastException.
            kClazz.cast(store[key])
        }
    }

    override fun wipe(): Completable {
        return Completable.fromCallable {
            store.clear()
            entityStores.clear()
        }
    }
}
