/*
 * Serves the MedicalId from the cache, falls back to the network, and keeps the cache in step on
 * save and clear.
 */
package com.ibm.ega.medicalid.data.repositories

import com.ibm.ega.medicalid.models.item.MedicalId

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class MedicalIdRepository @Inject constructor(private val network: MedicalIdNetworkDataSource,
                                              internal val cache: MedicalIdCache) {

    /**
     * An empty cache makes fromCallable return null, which RxJava 2 signals as an error. Like any
     * other error, it routes to the network.
     */
    fun load(): Single<MedicalId>
        = Single.fromCallable { cache.medicalId }
            .map { it as MedicalId }
            .onErrorResumeNext {
                // An empty network result becomes a new MedicalId(), which is then cached.
                network.get("")
                        .toSingle(MedicalId())
                        .doOnSuccess { cache.medicalId = it }
            }

    /**
     * The cache changes only after the network save succeeds.
     */
    fun save(medicalId: MedicalId): Single<MedicalId>
        = network.save(medicalId).doOnSuccess { cache.medicalId = it }

    /**
     * The cache is emptied only when the Completable is subscribed.
     */
    fun clear(): Completable
        = Completable.fromRunnable { cache.medicalId = null }
}
