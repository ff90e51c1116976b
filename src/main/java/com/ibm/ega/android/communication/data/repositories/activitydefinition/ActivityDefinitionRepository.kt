/*
 * Serves activity definitions per filter, reading first from a per-filter cache and falling back
 * to the network, whose result is saved into that cache. Consent calls go straight through to the
 * network data source.
 */
package com.ibm.ega.android.communication.data.repositories.activitydefinition

import arrow.core.Either
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.EgaFilteringList
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.android.communication.models.items.Consent
import com.ibm.ega.android.communication.models.items.ConsentStatus
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The caches map is shared with the caller and is filled in here, one entry per distinct filter; a
 * null filter is its own key.
 */
class ActivityDefinitionRepository(
    private val network: ActivityDefinitionNetworkDataSource,
    private val caches: MutableMap<ActivityDefinitionFilter?, Cache<String, ActivityDefinition>>
) : EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition> {

    /**
     * The network call is deferred, so it only runs when the cache Maybe completes empty. The list
     * emitted is the one returned by the cache's save.
     */
    override fun list(filter: ActivityDefinitionFilter?): Single<List<ActivityDefinition>> =
        listCacheOnly(filter).switchIfEmpty(Single.defer {
            network.list(filter)
                .flatMap(getCache(filter)::save)
        })

    override fun listCacheOnly(filter: ActivityDefinitionFilter?): Maybe<List<ActivityDefinition>> {
        return getCache(filter).list()
    }

    /**
     * Clearing must finish before list runs, so list finds no cached entries and always goes to
     * the network.
     */
    override fun refresh(filter: ActivityDefinitionFilter?): Single<List<ActivityDefinition>> =
        getCache(filter).clear().andThen(list(filter))

    // Lazily creates one cache per filter, keyed by the definition's url
    private fun getCache(filter: ActivityDefinitionFilter?): Cache<String, ActivityDefinition> =
        caches[filter] ?: Cache.createStandardCache(ActivityDefinition::url).also { caches[filter] = it }

    fun getConsent(): Single<ConsentStatus> = network.get()

    /**
     * Posts only when the current status is REVOKED. Any other status completes without a network
     * call, and an error from getConsent fails the Completable.
     */
    fun grantConsent(): Completable {
        return getConsent()
            .filter { value -> value == ConsentStatus.REVOKED }
            .flatMapCompletable {
                network.post()
            }
    }

    fun revokeConsent(): Completable = network.delete()

    fun getConsentHistory(): Single<List<Either<EgaError, Consent>>> =
        network.getConsentHistory()
}
