/*
 * Clears every injected cache by merging their clear operations into one Completable.
 */
package com.ibm.health.ega.ui.authentication.cache

import com.ibm.ega.android.common.CacheClearable
import com.ibm.health.common.logging.Lumber
import io.reactivex.Completable
import io.reactivex.rxkotlin.toObservable

class ClearCacheUseCase(clearableCaches: List<CacheClearable>) {

    private val clearableCaches = clearableCaches

    fun execute(): Completable {
        // Each cache's clearCache is subscribed to as it is emitted, not one after another. The
        // merged result completes once all finish, and an empty list completes at once.
        return clearableCaches.toObservable().flatMapCompletable {
            Lumber.v { "clearing cache: ${it.javaClass.simpleName}" }
            it.clearCache()
        }
    }

}
