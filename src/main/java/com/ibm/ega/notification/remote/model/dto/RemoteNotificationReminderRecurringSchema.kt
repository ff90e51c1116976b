/*
 * Reminder recurrence, held as required lists of weekday strings and local timestamp strings.
 */
package com.ibm.ega.notification.remote.model.dto

import com.ibm.health.common.annotations.KeepFields

data class RemoteNotificationReminderRecurringSchema(
    val weekdays: List<String>,
    val localTimestamps: List<String>
) : KeepFields
