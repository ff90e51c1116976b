/*
 * Pairs a list of weekdays with a list of local times of day, with no date or time zone attached.
 */
package com.ibm.ega.notification.remote.model.item

import com.ibm.health.common.annotations.KeepFields
import java.time.DayOfWeek
import java.time.LocalTime

data class ReminderRecurringSchema(val weekdays: List<DayOfWeek>, val localTimestamps: List<LocalTime>) :
    KeepFields
