/*
 * Combines the generic cache-backed repository with direct network calls for composition tracking
 * entries. The base class receives the cache, the network data source and the model transformer.
 * The four extra methods pass straight to the network data source and return its Single or
 * Completable unchanged, without touching the cache.
 */
package com.ibm.ega.android.medication.data.repositories.compositiontracking

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.medication.models.medication.item.CompositionTracking

import io.reactivex.Completable
import io.reactivex.Single

import java.time.LocalDate

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository for CompositionTracking objects.
 */
@Singleton
class CompositionTrackingRepository @Inject constructor(
    cache: Cache<String, CompositionTracking>,
    val network: CompositionTrackingNetworkDataSource,
    val modelTransformer : CompositionTrackingModelTransformer
) : StandardRepository<String, CompositionTracking, EgaError>(cache, network, modelTransformer) {

    /**
     * The date is nullable and is forwarded as is, so the network data source decides what a null
     * date means.
     */
    fun getCompositionTracking(compositionId: String, date: LocalDate?): Single<List<CompositionTracking>> {
        return network.getCompositionTracking(compositionId, date)
    }

    fun putCompositionTracking(compositionTracking: CompositionTracking): Single<CompositionTracking> {
       return network.putCompositionTracking(compositionTracking)
    }

    fun postCompositionTracking(compositionTracking: CompositionTracking): Single<CompositionTracking> {
        return network.postCompositionTracking(compositionTracking)
    }

    fun deleteCompositionTracking(compositionId: String): Completable {
        return network.deleteCompositionTracking(compositionId)
    }
}
