/*
 * Carries one notification reminder: required meta information and reminder type, plus optional
 * id, revision, timestamp, plain and encrypted payloads, deeplink data and a recurring schema.
 */
package com.ibm.ega.notification.remote.model.dto

import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.health.common.annotations.KeepFields

data class RemoteNotificationReminderDTO(
    val id: String?,
    val revision: String?,
    val metaInformation: MetaDTO,
    val timestamp: String?,
    val notificationPayload: String?,
    val encryptedNotificationPayload: String?,
    val deeplinkData: String?,
    val reminderType: String,
    val technicalReminderType: String?,
    val schema: RemoteNotificationReminderRecurringSchema?
) : KeepFields
