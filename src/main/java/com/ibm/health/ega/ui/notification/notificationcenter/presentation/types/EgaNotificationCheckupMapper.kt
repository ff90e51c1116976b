/*
 * Builds a notification center entry for a checkup notification, copying identifier, read flag and
 * date as epoch milliseconds, with a fixed localized subtitle and the CHECKUP tab as target.
 */
package com.ibm.health.ega.ui.notification.notificationcenter.presentation.types

import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.contained.ContainedCheckupStatus
import com.ibm.health.common.android.utils.ResourceProvider
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.notification.notificationcenter.presentation.EgaNotificationCenterEntry

internal class EgaNotificationCheckupMapper(private val resourceProvider: ResourceProvider) {

    fun parse(item: NotificationItem, module: EmbeddedModule): EgaNotificationCenterEntry {
        // The title is the display of the first coding of the contained activity definition code;
        // any other contained type, a null link or an empty coding list gives an empty title.
        return EgaNotificationCenterEntry(
            identifier = item.identifier,
            date = item.date.toInstant().toEpochMilli(),
            isRead = item.isRead,
            title = (item.contained as? ContainedCheckupStatus)?.activityDefinitionCode?.coding?.firstOrNull()?.display
                ?: "",
            subTitle = resourceProvider.getString(R.string.ega_notification_procedure_body),
            drawable = com.ibm.health.ui.R.drawable.ega_hui_ic_notification_checkup,
            module = module,
            navigateToTabName = "CHECKUP"
        )
    }
}
