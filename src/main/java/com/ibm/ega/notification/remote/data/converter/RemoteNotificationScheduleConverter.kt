/*
 * Converts the notification schedule between its DTO and the RemoteNotificationSchedule item. The
 * schedule holds four fixed daytime times, an optional custom time, payload, deeplink, reminder
 * type, and a list of scheduling schemas that is handed to SchedulingSchemaConverter. Times go
 * through the shared toLocalTime and toDtoValue mappers, and meta goes through MetaConverter.
 */
package com.ibm.ega.notification.remote.data.converter

import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.mapper.toLocalTime
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationScheduleDTO
import com.ibm.ega.notification.remote.model.item.ReminderType
import com.ibm.ega.notification.remote.model.item.RemoteNotificationSchedule
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteNotificationScheduleConverter @Inject constructor(
    private val metaConverter: MetaConverter,
    private val schedulingSchemaConverter: SchedulingSchemaConverter
) : ModelConverter<RemoteNotificationScheduleDTO, RemoteNotificationSchedule> {
    override fun to(objFrom: RemoteNotificationScheduleDTO) =
        RemoteNotificationSchedule(
            //Meta is only mapped if a securityModel exists
            meta = objFrom.meta?.let {
                if (it.securityModel != null) metaConverter.to(it) else null
            },
            timestampMorning = objFrom.timestampMorning.toLocalTime(),
            timestampNoon = objFrom.timestampNoon.toLocalTime(),
            timestampEvening = objFrom.timestampEvening.toLocalTime(),
            timestampNight = objFrom.timestampNight.toLocalTime(),
            timestampCustom = objFrom.timestampCustom?.toLocalTime(),
            notificationPayload = objFrom.notificationPayload,
            deeplinkData = objFrom.deeplinkData,
            reminderType = ReminderType.safeValueOf(objFrom.reminderType),
            schedulingSchemas = objFrom.schedulingSchemas.orEmpty()
                .map(schedulingSchemaConverter::to)
        )

    override fun from(objOf: RemoteNotificationSchedule) =
        RemoteNotificationScheduleDTO(
            meta = objOf.meta?.let { metaConverter.from(it) },
            timestampMorning = objOf.timestampMorning.toDtoValue(),
            timestampNoon = objOf.timestampNoon.toDtoValue(),
            timestampEvening = objOf.timestampEvening.toDtoValue(),
            timestampNight = objOf.timestampNight.toDtoValue(),
            timestampCustom = objOf.timestampCustom?.toDtoValue(),
            notificationPayload = objOf.notificationPayload,
            deeplinkData = objOf.deeplinkData,
            reminderType = objOf.reminderType?.safeName,
            schedulingSchemas = objOf.schedulingSchemas.map(schedulingSchemaConverter::from)
        )
}
