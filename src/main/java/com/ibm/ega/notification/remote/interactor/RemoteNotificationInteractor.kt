/*
 * Exposes remote notification lookup, deletion and device registration as suspend calls, each of
 * which switches to the injected dispatcher and forwards to the repository. Only the lookup and
 * single delete suspend until the repository's reactive result finishes.
 */
package com.ibm.ega.notification.remote.interactor

import com.ibm.ega.notification.remote.EgaRemoteNotificationInteractor
import com.ibm.ega.notification.remote.data.repository.RemoteNotificationRepository
import com.ibm.ega.notification.remote.model.item.RemoteNotification

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull

/**
 * Default [EgaRemoteNotificationInteractor] implementation that delegates to [RemoteNotificationRepository].
 */
class RemoteNotificationInteractor @Inject constructor(
    private val repository: RemoteNotificationRepository,
    @Named("dispacherIO") private val dispatcher: CoroutineDispatcher
) : EgaRemoteNotificationInteractor {

    /**
     * Returns null when the repository's result completes without emitting a notification.
     */
    override suspend fun getNotification(id: String): RemoteNotification? = withContext(dispatcher) {
        repository.get(id).awaitSingleOrNull()
    }

    /**
     * The block body makes this return Unit whatever the repository returns.
     */
    override suspend fun deleteNotification(item: RemoteNotification) {
        withContext(dispatcher) {
            // Suspends until removal finishes, so a failed removal surfaces here as an exception.
            repository.remove(item).await()
        }
    }

    /**
     * The repository's result is returned as is, which sets this method's type; it is not awaited.
     */
    override suspend fun deleteAll() = withContext(dispatcher) {
        repository.removeAll()
    }

    /**
     * Same pattern: only the repository call runs on the dispatcher, and its result passes
     * straight through.
     */
    override suspend fun registerDevice(deviceToken: String) = withContext(dispatcher) {
        repository.registerDevice(deviceToken)
    }

    override suspend fun unregisterDevice(deviceToken: String) = withContext(dispatcher) {
        repository.unregisterDevice(deviceToken)
    }

}
