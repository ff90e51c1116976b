package com.ibm.ega.condition.suggestion.data

import com.ibm.ega.condition.suggestion.models.item.Suggestion

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

/**
 * Repository aggregating of suggestion resources.
 */
class SuggestionRepository @Inject constructor(private val network: SuggestionNetworkDataSource, private val cache: SuggestionCache) {

    /**
     * Load and return current suggestion from cache or from network and store to cache
     */
    fun load(): Single<Suggestion> =
        Single.fromCallable { cache.suggestion }
            .map { it }
            .onErrorResumeNext {
                // A null cached value makes fromCallable fail, so any cache read error leads here.
                // An empty network result becomes a suggestion with no items, and that fallback is
                // cached too.
                network.get("")
                    .toSingle(Suggestion(processedStartDates = emptyList()))
                    .doOnSuccess { suggestion -> cache.suggestion = suggestion }
            }

    /**
     * Save current suggestion to network and store to cache
     */
    fun save(suggestion: Suggestion): Single<Suggestion> =
        network.save(suggestion)
            .doOnSuccess { cache.suggestion = it }

    /**
     * Clear repository cache
     */
    fun clear(): Completable =
        Completable.fromRunnable {
            // With the cache emptied, the next load fails its cache read and fetches from the
            // network again.
            cache.suggestion = null
        }
}
