package com.ibm.ega.notification.remote.model.item

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.health.common.annotations.KeepFields
import java.time.ZonedDateTime

/**
 * Takes localIdentifier before identifier, the reverse of RemoteNotification, so named arguments
 * prevent swapping them. Every field after meta except reminderType is nullable.
 */
data class RemoteNotificationReminder(
    override val localIdentifier: String,
    override val identifier: String,
    override val meta: Meta,
    // For versioning of the representation
    val revision: String?,
    // The exact date when the notification shall be sent
    val timestamp: ZonedDateTime?,
    // Payload content
    val payload: String?,
    // Encrypted Payload content
    val encryptedPayload: String?,
    // Deeplink or data provided for the deeplink
    val deeplinkData: String?,
    // Type of the reminder
    val reminderType: ReminderType,
    // Technical aspects of the reminder
    val technicalReminderType: TechnicalReminderType?,
    // Reminder recurring config schema
    val recurringSchema: ReminderRecurringSchema?
) : EgaIdentifierProvider, MetaProvider, KeepFields
