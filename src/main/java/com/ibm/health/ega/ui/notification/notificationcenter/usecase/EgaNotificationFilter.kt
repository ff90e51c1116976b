package com.ibm.health.ega.ui.notification.notificationcenter.usecase

import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.ExportState
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.NotificationType
import com.ibm.ega.notification.model.item.contained.ContainedDataExchange
import com.ibm.health.ui.util.filterAndRemoveAll
import java.time.temporal.ChronoUnit

/**
 * Orders by date ascending, with ties broken by meta creation date; a missing meta or creation
 * date on the left item counts as equal.
 */
private val notificationComparator = Comparator<NotificationItem> { a, b ->
    when (val dateResult = a.date.compareTo(b.date)) {
        0 -> a.meta
            ?.creationDate
            ?.compareTo(b.meta?.creationDate)
            ?: 0
        else -> dateResult
    }
}

/**
 * This function filters all [NotificationItem] returned by the backend:
 *
 * There are some conflicts where one [NotificationItem] contains exactly the same data as another one.
 *
 * Cases:
 *
 * - On dataExport there are two [NotificationItem] arrived with exactly the same date and information.
 *   This filters second entry.
 * - [ExportState.Completed] without any content gets removed from the list
 * - [ExportState.Submitted] arrives two times of sync. This filters the duplicate
 */
internal fun List<NotificationItem>.filterNotifications(): List<FilteredNotificationItem> {
    // Later items are never earlier than the current one, so each Submitted entry absorbs only the
    // ones that follow it.
    val items = sortedWith(notificationComparator).toMutableList()
    val filteredItems = mutableListOf<FilteredNotificationItem>()

    while (items.isNotEmpty()) {
        val currentItem = items.removeFirst()
        if (currentItem.type != NotificationType.DATA_EXCHANGE) {
            filteredItems.add(FilteredNotificationItem(currentItem))
            continue
        }

        val contained = currentItem.contained as? ContainedDataExchange
        val exportState = contained?.exportState
        if (exportState == ExportState.Submitted) {
            val duplicates = items.filterAndRemoveAll {
                val sameState =
                    (it.contained as? ContainedDataExchange)?.exportState == ExportState.Submitted
                val dateDiff = ChronoUnit.SECONDS.between(currentItem.date, it.date)
                // A Submitted at 10:00:00 absorbs one at 10:00:45 (45 s) but not one at 10:01:01
                // (61 s), which stays a separate entry.
                sameState && dateDiff <= 60
            }

            // Pools are deduplicated and sorted so the same set always gives the same string in
            // the identifier below.
            val mergedDataPools = (listOf(currentItem) + duplicates)
                .mapNotNull { it.getDataPool() }
                .distinct()
                .sortedBy { it.jsonValue() }
            filteredItems.add(FilteredNotificationItem(currentItem, mergedDataPools))
        } else if (exportState == ExportState.Completed) {
            // Completed exports count only with documents or a core data pool; otherwise the entry
            // is dropped.
            if (contained.hasContent()) {
                filteredItems.add(FilteredNotificationItem(currentItem))
            }
        } else {
            filteredItems.add(FilteredNotificationItem(currentItem))
        }
    }

    // Drop entries with the same type, reference, date and merged data pools
    val uniqueNotifications = mutableSetOf<String>()
    val uniqueFilteredItems = mutableListOf<FilteredNotificationItem>()
    for (notification in filteredItems) {
        // Each entry's identifier includes its merged pools; for equal identifiers the first in
        // date order is kept.
        val identifier = "${notification.item.type}, ${notification.item.reference}, ${notification.item.date}, ${notification.mergedDataPools}"
        if (uniqueNotifications.add(identifier)) {
            uniqueFilteredItems.add(notification)
        }
    }
    return uniqueFilteredItems
}

private fun NotificationItem.getDataPool() =
    (contained as? ContainedDataExchange)?.dataPool

private fun ContainedDataExchange.hasContent() =
    documents.toInt() > 0 || dataPool == DataPool.CoreData || dataPool == DataPool.ExtendedCoreData
