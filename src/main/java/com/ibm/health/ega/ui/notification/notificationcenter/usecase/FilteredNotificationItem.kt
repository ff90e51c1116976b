package com.ibm.health.ega.ui.notification.notificationcenter.usecase

import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.notification.model.item.NotificationItem

/**
 * A notification left after filtering, with the data pools of the duplicates merged into it.
 */
internal data class FilteredNotificationItem(
    val item: NotificationItem,
    val mergedDataPools: List<DataPool> = emptyList()
)
