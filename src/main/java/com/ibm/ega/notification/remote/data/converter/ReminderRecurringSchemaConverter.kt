/*
 * Converts a recurring reminder schema between its DTO and item forms. Weekday strings go through
 * ReminderDayOfWeekConverter, and time values go through the shared toLocalTime and toDtoValue
 * mappers.
 */
package com.ibm.ega.notification.remote.data.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.mapper.toLocalTime
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationReminderRecurringSchema
import com.ibm.ega.notification.remote.model.item.ReminderRecurringSchema
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReminderRecurringSchemaConverter @Inject constructor(
    private val reminderDayOfWeekConverter: ReminderDayOfWeekConverter
) : ModelConverter<RemoteNotificationReminderRecurringSchema, ReminderRecurringSchema> {
    /**
     * Each list is mapped element by element, so order and duplicates carry over unchanged. One
     * unknown weekday name makes the whole conversion throw.
     */
    override fun to(objFrom: RemoteNotificationReminderRecurringSchema) =
        ReminderRecurringSchema(
            weekdays = objFrom.weekdays.map { reminderDayOfWeekConverter.to(it) },
            localTimestamps = objFrom.localTimestamps.map { it.toLocalTime() }
        )

    /**
     * The reverse keeps the same list order, so a round trip preserves weekday positions.
     */
    override fun from(objOf: ReminderRecurringSchema) =
        RemoteNotificationReminderRecurringSchema(
            weekdays = objOf.weekdays.map { reminderDayOfWeekConverter.from(it) },
            localTimestamps = objOf.localTimestamps.map { it.toDtoValue() }
        )
}
