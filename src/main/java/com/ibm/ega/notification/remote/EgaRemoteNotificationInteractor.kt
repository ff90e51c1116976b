package com.ibm.ega.notification.remote

import com.ibm.ega.notification.remote.model.item.RemoteNotification

/**
 * Every call suspends, so it must run inside a coroutine; device registration and notification
 * calls share this one interface.
 */
interface EgaRemoteNotificationInteractor {
    /**
     * Send the device token to the server to be added to the user.
     */
    suspend fun registerDevice(deviceToken: String)

    /**
     * Remove the device token from the server from the user.
     */
    suspend fun unregisterDevice(deviceToken: String)

    /**
     * Delete a notification.
     */
    suspend fun deleteNotification(item: RemoteNotification)

    /**
     * Get a notification.
     */
    suspend fun getNotification(id: String): RemoteNotification?

    /**
     * Delete all notifications
     */
    suspend fun deleteAll()
}
