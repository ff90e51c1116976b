/*
 * Maps dosage timing codes to daytime slots, each with a fixed default clock time that is placed
 * on today's date in the system zone.
 */
package com.ibm.ega.android.communication.models.items

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale

enum class MedicationDaytime {
    MORNING, NOON, EVENING, NIGHT, MISC;

    val defaultTime: LocalTime get() = when (this) {
        MORNING -> LocalTime.of(8, 0)
        NOON -> LocalTime.of(12, 0)
        EVENING -> LocalTime.of(18, 0)
        NIGHT -> LocalTime.of(22, 0)
        else -> LocalTime.of(7, 0)
    }

    val zonedDateTime: ZonedDateTime get() = ZonedDateTime.of(LocalDate.now(), defaultTime, ZoneId.systemDefault())

    companion object {

        // Case is ignored, so "cm" also gives MORNING; every unknown code gives MISC.
        fun from(code: String) = when (code.toUpperCase(Locale.ROOT)) {
            "CM" -> MORNING
            "CD" -> NOON
            "CV" -> EVENING
            "HS" -> NIGHT
            else -> MISC
        }

        // Only the first coding of the timing code is read; if any link in that chain is null, the
        // result is MISC.
        fun from(dosage: Dosage) = from(dosage.timing?.code?.coding?.firstOrNull()?.code ?: "")
    }
}
