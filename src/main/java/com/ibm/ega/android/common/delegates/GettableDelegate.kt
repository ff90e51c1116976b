/*
 * Resolves one value by id from the cache first, then from the network, and stores what the
 * network returns in the cache.
 */
package com.ibm.ega.android.common.delegates

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.DataSource
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.Gettable
import com.ibm.ega.android.common.ModelTransformer
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Default implementation for Gettable.
 */
class GettableDelegate<K, V : Any, E : EgaError> constructor(
    private val cache: Cache<K, V>,
    private val network: DataSource<K, V, E>,
    private val transformer: ModelTransformer<K, V>,
    private val errorTypeConverter: (Throwable) -> E = ErrorType.converter()
) : Gettable<K, V> {

    /**
     * An id the transformer rejects completes empty without touching cache or network, and a local
     * id missing from the cache also completes empty because it is never fetched remotely.
     */
    override fun get(id: K): Maybe<V> = Single.just(id)
        .filter { transformer.isValidId(it) }
        .flatMap {
            cache[it].switchIfEmpty(
                Single.just(id)
                    .filter { !transformer.isLocalId(it) }
                    .flatMap { network.get(it) }
                    .flatMap { cache.save(it).toMaybe() }
            )
        }
}
