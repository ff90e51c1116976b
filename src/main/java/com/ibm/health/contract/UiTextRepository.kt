/*
 * Exposes two nullable integer text ids to UI code.
 */
package com.ibm.health.contract

interface UiTextRepository {
    val loginLoadingTextId: Int?
    val notificationTruncated30DaysMessage: Int?
}
