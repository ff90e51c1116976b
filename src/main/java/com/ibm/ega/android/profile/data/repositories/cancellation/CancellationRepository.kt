/*
 * Exposes profile cancellation by delegating to CancellationNetworkDataSource.delete, so callers
 * get its Completable directly.
 */
package com.ibm.ega.android.profile.data.repositories.cancellation

import io.reactivex.Completable

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Every injection point shares one instance.
 */
@Singleton
class CancellationRepository @Inject constructor(
    private val cancellationNetworkDataSource: CancellationNetworkDataSource
) {
    /**
     * Deletes the user profile
     */
    fun cancel(): Completable = cancellationNetworkDataSource.delete()
}
