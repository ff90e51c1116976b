/*
 * Converts reminders in both directions between the remote DTO and the RemoteNotificationReminder
 * item. Metadata goes through the shared MetaConverter, the optional recurring schedule goes
 * through ReminderRecurringSchemaConverter, and the timestamp goes through the toZonedDateTime and
 * toDtoValue mappers. Reminder types are read with safeValueOf and written with safeName. The
 * plain and encrypted payloads, deeplink data and revision are copied as they are.
 */
package com.ibm.ega.notification.remote.data.converter

import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationReminderDTO
import com.ibm.ega.notification.remote.model.item.ReminderType
import com.ibm.ega.notification.remote.model.item.RemoteNotificationReminder
import com.ibm.ega.notification.remote.model.item.TechnicalReminderType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteNotificationReminderConverter @Inject constructor(
    private val metaConverter: MetaConverter,
    private val reminderRecurringSchemaConverter: ReminderRecurringSchemaConverter
) : ModelConverter<RemoteNotificationReminderDTO, RemoteNotificationReminder> {
    /**
     * A missing id becomes an empty string. A missing
     * timestamp or schema stays null instead of being converted.
     */
    override fun to(objFrom: RemoteNotificationReminderDTO) =
        RemoteNotificationReminder(
            identifier = objFrom.id ?: "",
            localIdentifier = objFrom.id ?: "",
            meta = metaConverter.to(objFrom.metaInformation),
            revision = objFrom.revision,
            timestamp = objFrom.timestamp?.toZonedDateTime(),
            payload = objFrom.notificationPayload,
            encryptedPayload = objFrom.encryptedNotificationPayload,
            deeplinkData = objFrom.deeplinkData,
            reminderType = ReminderType.safeValueOf(objFrom.reminderType),
            technicalReminderType = TechnicalReminderType.safeValueOf(objFrom.technicalReminderType),
            recurringSchema = objFrom.schema?.let { reminderRecurringSchemaConverter.to(it) }
        )

    /**
     * Only identifier is written back as id, and localIdentifier is not sent. A reminder read with
     * a null id therefore returns with an empty-string id rather than null. A null timestamp or
     * technical reminder type stays null.
     */
    override fun from(objOf: RemoteNotificationReminder): RemoteNotificationReminderDTO =
        RemoteNotificationReminderDTO(
            id = objOf.identifier,
            revision = objOf.revision,
            metaInformation = metaConverter.from(objOf.meta),
            timestamp = objOf.timestamp?.toDtoValue(),
            notificationPayload = objOf.payload,
            encryptedNotificationPayload = objOf.encryptedPayload,
            deeplinkData = objOf.deeplinkData,
            reminderType = objOf.reminderType.safeName,
            technicalReminderType = objOf.technicalReminderType?.safeName,
            schema = objOf.recurringSchema?.let {
                // The schema is converted only when present, so a reminder without one sends a
                // null schema.
                reminderRecurringSchemaConverter.from(
                    it
                )
            }
        )
}
