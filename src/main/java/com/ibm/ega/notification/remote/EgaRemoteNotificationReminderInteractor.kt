package com.ibm.ega.notification.remote

import com.ibm.ega.notification.remote.model.item.ReminderType
import com.ibm.ega.notification.remote.model.item.RemoteNotificationReminder

/**
 * Every call suspends, so it must run inside a coroutine. Deletion and lookup by type act on all
 * reminders of one ReminderType together.
 */
interface EgaRemoteNotificationReminderInteractor {
    /**
     * Delete reminders of types in bulk.
     */
    suspend fun deleteRemindersByType(type: ReminderType)

    /**
     * Get remote reminders.
     */
    suspend fun getRemindersByType(type: ReminderType): List<RemoteNotificationReminder>

    /**
     * Get a reminder by its id.
     */
    suspend fun getReminder(id: String): RemoteNotificationReminder?

    /**
     * Update reminder.
     */
    suspend fun updateReminder(reminder: RemoteNotificationReminder): RemoteNotificationReminder

    /**
     * Create reminders
     */
    suspend fun createReminders(reminders: List<RemoteNotificationReminder>): List<RemoteNotificationReminder>
}
