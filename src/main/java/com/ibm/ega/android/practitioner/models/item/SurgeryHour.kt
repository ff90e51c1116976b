/*
 * Pairs a SurgeryHourTime with from and till strings, each nullable.
 */
package com.ibm.ega.android.practitioner.models.item

data class SurgeryHour(
        val time: SurgeryHourTime?,
        val from: String?,
        val till: String?
)
