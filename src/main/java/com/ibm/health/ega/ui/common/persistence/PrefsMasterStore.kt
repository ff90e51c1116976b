/*
 * Persists each entity as a Gson JSON string in SharedPreferences under its key, running every
 * read and write lazily on the io scheduler. Writes use commit, so the returned Single or
 * Completable finishes only after the preferences are written.
 */
package com.ibm.health.ega.ui.common.persistence

import android.content.SharedPreferences
import com.google.gson.Gson
import com.ibm.ega.android.common.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * [MasterStore] implementation that persists entities in [SharedPreferences].
 */
class PrefsMasterStore(
    val gson: Gson,
    val prefs: SharedPreferences,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.default
) : MasterStore() {

    override fun <T : StoreEntity> save(key: String, obj: T): Single<T> {
        return Single.fromCallable {
            prefs.edit().putString(key, gson.toJson(obj)).commit()
            obj
        }.subscribeOn(schedulerProvider.io)
    }

    override fun remove(key: String): Completable {
        return Completable.fromCallable {
            prefs.edit().remove(key).commit()
            // Dropping the cached EntityStore makes the next getEntityStore call build a fresh one
            // with a new watch subject.
            entityStores.remove(key)
        }.subscribeOn(schedulerProvider.io)
    }

    override fun <T : StoreEntity> load(key: String, kClazz: Class<T>): Maybe<T> {
        return Maybe.fromCallable<T> {
            // A missing key gives a null string, Gson turns it into null, and the Maybe then
            // completes empty.
            gson.fromJson(prefs.getString(key, null), kClazz)
        }.subscribeOn(schedulerProvider.io)
    }

    override fun wipe(): Completable {
        return Completable.fromCallable {
            prefs.edit().clear().commit()
            entityStores.clear()
        }.subscribeOn(schedulerProvider.io)
    }
}
