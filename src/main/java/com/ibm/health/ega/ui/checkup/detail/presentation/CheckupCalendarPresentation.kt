/*
 * Holds what is needed to place one checkup in a calendar as an event, with all times in epoch
 * milliseconds.
 */
package com.ibm.health.ega.ui.checkup.detail.presentation

data class CheckupCalendarPresentation(
    val title: String?,
    val type: String?,
    val location: String?,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val notifyTimeMillis: Long,
    val isAllDayEvent: Boolean,
    val isFutureAppointment: Boolean
)
