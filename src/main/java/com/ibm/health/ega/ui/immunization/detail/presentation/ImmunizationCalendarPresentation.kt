/*
 * Holds what is needed to place one immunization in a calendar as an all-day event, with times in
 * epoch milliseconds.
 */
package com.ibm.health.ega.ui.immunization.detail.presentation

data class ImmunizationCalendarPresentation(
    val title: String?,
    val type: String?,
    val location: String?,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val notifyTimeMillis: Long,
    val isAllDayEvent: Boolean,
    val isExportable: Boolean
)
