/*
 * Singleton interactor for composition tracking entries. It inherits StandardInteractor's keyed
 * operations, keyed by CompositionTracking::id, and adds get, put, post and delete methods that
 * forward directly to the matching CompositionTrackingRepository calls without any extra logic.
 */
package com.ibm.ega.android.medication.interactor

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.medication.data.repositories.compositiontracking.CompositionTrackingRepository
import com.ibm.ega.android.medication.models.medication.item.CompositionTracking
import io.reactivex.Completable
import io.reactivex.Single
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CompositionTrackingInteractor @Inject constructor(
    private val repository: CompositionTrackingRepository
) : StandardInteractor<String, CompositionTracking, EgaError>(
    repository,
    CompositionTracking::id
) {

    /**
     * The date may be null and is passed through unchanged. The repository decides whether a null
     * date returns entries for all dates.
     */
    fun get(compositionId: String, date: LocalDate?): Single<List<CompositionTracking>> =
        repository.getCompositionTracking(compositionId, date)

    fun put(compositionTracking: CompositionTracking): Single<CompositionTracking> =
        repository.putCompositionTracking(compositionTracking)

    fun post(compositionTracking: CompositionTracking): Single<CompositionTracking> =
        repository.postCompositionTracking(compositionTracking)

    /**
     * Completes or errors as the repository's Completable does. Nothing is returned about what was
     * removed.
     */
    fun delete(compositionId: String): Completable =
        repository.deleteCompositionTracking(compositionId)

}
