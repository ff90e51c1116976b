package com.ibm.ega.notification.remote.model.item

import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.health.common.annotations.KeepFields
import java.time.LocalTime

/**
 * Remote model of a notification schedule.
 *
 * @property meta [Meta]?
 * @property timestampMorning [LocalTime]
 * @property timestampNoon [LocalTime]
 * @property timestampEvening [LocalTime]
 * @property timestampNight [LocalTime]
 * @property timestampCustom [LocalTime]?
 * @property notificationPayload [String]?
 * @property deeplinkData [String]?
 * @property reminderType [ReminderType]?
 * @property schedulingSchemas [List<[SchedulingSchema]>]
 */
data class RemoteNotificationSchedule(
  override val meta: Meta?,
  val timestampMorning: LocalTime,
  val timestampNoon: LocalTime,
  val timestampEvening: LocalTime,
  val timestampNight: LocalTime,
  val timestampCustom: LocalTime?,
  val notificationPayload: String?,
  val deeplinkData: String?,
  val reminderType: ReminderType?,
  val schedulingSchemas: List<SchedulingSchema>
) : MetaProvider, KeepFields
