/*
 * Builds a notification center entry for an immunization notification, copying identifier, read
 * flag and date as epoch milliseconds, with a fixed localized subtitle and the IMMUNIZATION tab as
 * target.
 */
package com.ibm.health.ega.ui.notification.notificationcenter.presentation.types

import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.contained.ContainedImmunizationStatus
import com.ibm.health.common.android.utils.ResourceProvider
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.notification.notificationcenter.presentation.EgaNotificationCenterEntry

internal class EgaNotificationVaccinationMapper(private val resourceProvider: ResourceProvider) {

    fun parse(item: NotificationItem, module: EmbeddedModule): EgaNotificationCenterEntry {
        // The title is the display of the first coding of the contained vaccine code; any other
        // contained type, a null link or an empty coding list gives an empty title.
        return EgaNotificationCenterEntry(
            identifier = item.identifier,
            date = item.date.toInstant().toEpochMilli(),
            isRead = item.isRead,
            title = (item.contained as? ContainedImmunizationStatus)?.vaccineCode?.coding?.firstOrNull()?.display
                ?: "",
            subTitle = resourceProvider.getString(R.string.ega_notification_immunization_body),
            drawable = com.ibm.health.ui.R.drawable.ega_hui_ic_notification_vaccination,
            module = module,
            navigateToTabName = "IMMUNIZATION"
        )
    }
}
