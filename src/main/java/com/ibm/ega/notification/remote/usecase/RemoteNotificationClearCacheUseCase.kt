/*
 * Clears the caches of the schedule repository and the remote notification repository in one
 * Completable.
 */
package com.ibm.ega.notification.remote.usecase

import com.ibm.ega.notification.remote.data.repository.RemoteNotificationRepository
import com.ibm.ega.notification.remote.data.repository.RemoteNotificationScheduleRepository

import io.reactivex.Completable

class RemoteNotificationClearCacheUseCase(
    private val scheduleRepository: RemoteNotificationScheduleRepository,
    private val remoteRepository: RemoteNotificationRepository
) : EgaRemoteNotificationClearCacheUseCase {
    /**
     * mergeArray subscribes to both clears at once, not one after the other. It completes when
     * both complete and fails with the first error from either.
     */
    override fun clearCache(): Completable =
        Completable.mergeArray(scheduleRepository.clearCache(), remoteRepository.clearCache())
}
