/*
 * Pairs a day's title with its surgery hours, which default to an empty list.
 */
package com.ibm.ega.android.practitioner.models.item

data class SurgeryDay(
    val title: String?,
    val surgeryHours: List<SurgeryHour> = emptyList()
)
