/*
 * Bundles notification center entries with a 30-day limit flag; by default the list is empty and
 * the flag is false.
 */
package com.ibm.health.contract.notificationcenter

import com.ibm.health.contract.components.NotificationCenterEntry

data class NotificationCenterResult(
    val list: List<NotificationCenterEntry> = listOf(),
    val isLimitedTo30Days: Boolean = false
)
