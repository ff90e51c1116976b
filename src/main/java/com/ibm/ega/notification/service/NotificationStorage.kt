/*
 * Keeps notifications as JSON strings in one string set, stored under a single key in private
 * SharedPreferences. Each change reads the set, copies it into a mutable set, edits the copy and
 * writes it back with apply. Entries are matched by pushId for replace and remove, and by type for
 * bulk clearing. refreshAllByType uses these steps to swap a whole type for a new list.
 */
package com.ibm.ega.notification.service

import android.content.Context
import android.content.SharedPreferences

import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.NotificationItem.Companion.fromJson
import com.ibm.ega.notification.model.item.NotificationType

class NotificationStorage(context: Context) {

    private val notificationStorageKey = "ega_notifications"

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("ega_notifications_prefs", Context.MODE_PRIVATE)

    fun storeNotification(notification: NotificationItem) {
        // The set from getStringSet is copied before editing, because SharedPreferences does not
        // allow changing the returned instance.
        val resultPreferences = sharedPreferences
            .getStringSet(notificationStorageKey, LinkedHashSet())?.toMutableSet() ?: LinkedHashSet<String>()
        if (countNotifications(notification, resultPreferences) > 0) {
            // Removes every entry with the same pushId, so the add below leaves exactly one entry
            // for that id.
            resultPreferences.removeAll {
                fromJson(it).pushId == notification.pushId
            }
        }
        resultPreferences.add(notification.toJson())
        sharedPreferences.edit().putStringSet(notificationStorageKey, resultPreferences).apply()
    }

    // Length of the first stored entry with the same push id, or 0 when none matches
    private fun countNotifications(
        notification: NotificationItem,
        resultSet: Set<String>,
    ) = resultSet.firstOrNull {
        fromJson(it).pushId == notification.pushId
    }?.length ?: 0

    fun removeNotification(notification: NotificationItem) {
        val resultPreferences = sharedPreferences
            .getStringSet(notificationStorageKey, LinkedHashSet())?.toMutableSet() ?: LinkedHashSet()
        if (countNotifications(notification, resultPreferences) > 0) {
            resultPreferences.removeAll {
                fromJson(it).pushId == notification.pushId
            }
            // Writes back only when something matched; otherwise storage stays untouched.
            sharedPreferences.edit().putStringSet(notificationStorageKey, resultPreferences).apply()
        }
    }

    fun clearNotifications(ofType: NotificationType) {
        val resultPreferences = sharedPreferences
            .getStringSet(notificationStorageKey, LinkedHashSet())?.toMutableSet() ?: LinkedHashSet()
        resultPreferences.removeAll {
            fromJson(it).type == ofType
        }
        sharedPreferences.edit().putStringSet(notificationStorageKey, resultPreferences).apply()
    }

    fun getAllNotifications() = getAllNotificationsFromStorage()

    fun getAllNotificationsFromStorageByType(notificationType: NotificationType) =
        getAllNotifications().filter { it.type == notificationType }

    private fun getAllNotificationsFromStorage() =
        sharedPreferences
            .getStringSet(notificationStorageKey, LinkedHashSet())?.map {
                fromJson(it)
            } ?: listOf()

    fun refreshAllByType(notification: List<NotificationItem>): List<NotificationItem> {
        // The type comes from the first item only, and an empty list throws
        // NoSuchElementException.
        val type = notification.first().type
        val allPrevious = getAllNotificationsFromStorageByType(type)
        clearNotifications(type) // clear all notifications of this type
        // apply updates the in-memory copy at once, so this read already sees the cleared set.
        val currentStored = getAllNotifications().map { it.toJson() }
        sharedPreferences.edit()
            .putStringSet(notificationStorageKey, notification.map { it.toJson() }.toSet() + currentStored)
            .apply()
        // distinctBy keeps the first item per pushId, so new items win; minus then drops them.
        // With new ids 1,2 and previous ids 2,3, only the previous item with id 3 is returned.
        return (notification + allPrevious).distinctBy { it.pushId }.minus(notification)
    }
}
