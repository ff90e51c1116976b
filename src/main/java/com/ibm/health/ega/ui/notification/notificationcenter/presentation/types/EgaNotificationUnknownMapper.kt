/*
 * Builds a bare notification center entry holding only identifier, read flag and epoch-millisecond
 * date, with empty title and subtitle, the unknown-notification icon and no target tab.
 */
package com.ibm.health.ega.ui.notification.notificationcenter.presentation.types

import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.ega.ui.notification.notificationcenter.presentation.EgaNotificationCenterEntry
import com.ibm.health.ui.R

/**
 * Needs no resource provider, since no text is looked up.
 */
internal class EgaNotificationUnknownMapper {

    fun parse(item: NotificationItem, module: EmbeddedModule): EgaNotificationCenterEntry {
        return EgaNotificationCenterEntry(
            identifier = item.identifier,
            date = item.date.toInstant().toEpochMilli(),
            isRead = item.isRead,
            title = "",
            subTitle = "",
            drawable = R.drawable.ega_hui_ic_notification_unknown,
            module = module,
            navigateToTabName = null
        )
    }
}
