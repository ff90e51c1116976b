/*
 * Holds optional recurrence values; timeOfDay and dayOfWeek default to empty lists rather than
 * null, so callers can iterate them without null checks.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields

import java.io.Serializable
import java.time.DayOfWeek
import java.time.LocalTime

data class Repeat(
    val frequency: Int? = null,
    val period: Double? = null,
    val periodUnit: PeriodUnit? = null,
    val count: Int? = null,
    val timeOfDay: List<LocalTime> = emptyList(),
    val dayOfWeek: List<DayOfWeek> = emptyList()
) : KeepFields, Serializable
