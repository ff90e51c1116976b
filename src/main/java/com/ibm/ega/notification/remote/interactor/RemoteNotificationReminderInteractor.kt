/*
 * Forwards each reminder operation to the injected repository inside withContext on the
 * "dispacherIO" dispatcher, so callers suspend rather than block; the single-item get and the
 * update are awaited from Rx types into plain values.
 */
package com.ibm.ega.notification.remote.interactor

import com.ibm.ega.notification.remote.EgaRemoteNotificationReminderInteractor
import com.ibm.ega.notification.remote.data.repository.RemoteNotificationReminderRepository
import com.ibm.ega.notification.remote.model.item.ReminderType
import com.ibm.ega.notification.remote.model.item.RemoteNotificationReminder
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.rx2.await

@Singleton
class RemoteNotificationReminderInteractor @Inject constructor(
    private val repository: RemoteNotificationReminderRepository,
    @Named("dispacherIO") private val dispatcher: CoroutineDispatcher
) : EgaRemoteNotificationReminderInteractor {

    /**
     * The return type is inferred, so callers receive exactly what createReminders returns,
     * without awaiting.
     */
    override suspend fun createReminders(reminders: List<RemoteNotificationReminder>) =
        withContext(dispatcher) { repository.createReminders(reminders) }

    /**
     * awaitSingleOrNull resumes with null when the source completes with no item, so an unknown id
     * gives null.
     */
    override suspend fun getReminder(id: String): RemoteNotificationReminder? =
        withContext(dispatcher) { repository[id].awaitSingleOrNull() }

    /**
     * await resumes with the emitted reminder or rethrows the stream's error in the caller.
     */
    override suspend fun updateReminder(reminder: RemoteNotificationReminder): RemoteNotificationReminder =
        withContext(dispatcher) { repository.update(reminder).await() }

    override suspend fun getRemindersByType(type: ReminderType) =
        withContext(dispatcher) { repository.getByType(type) }

    /**
     * The block body returns Unit, discarding whatever deleteByType returns.
     */
    override suspend fun deleteRemindersByType(type: ReminderType) {
        withContext(dispatcher) { repository.deleteByType(type) }
    }
}
