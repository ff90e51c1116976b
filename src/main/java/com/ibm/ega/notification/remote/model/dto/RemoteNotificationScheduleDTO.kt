/*
 * Notification schedule with required morning, noon, evening and night timestamps, an optional
 * custom timestamp, optional payload, deeplink and reminder type, and scheduling schemas; meta may
 * be null here.
 */
package com.ibm.ega.notification.remote.model.dto

import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.health.common.annotations.KeepFields

data class RemoteNotificationScheduleDTO(
    val meta: MetaDTO?,
    val timestampMorning: String,
    val timestampNoon: String,
    val timestampEvening: String,
    val timestampNight: String,
    val timestampCustom: String?,
    val notificationPayload: String?,
    val deeplinkData: String?,
    val reminderType: String?,
    val schedulingSchemas: List<SchedulingSchemaDTO>
) : KeepFields
