package com.ibm.ega.notification.remote.model.item

import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.health.common.annotations.KeepFields
import java.time.ZonedDateTime

/**
 * Represents one planning slot including the effective dates
 *
 * @property startDate [ZonedDateTime]
 * @property endDate [ZonedDateTime]?
 * @property offSetMinutes [Int]?
 * @property medicationId [String]?
 * @property dayBasedFrequency [Int]
 * @property dayPhases [List<[MedicationDaytime]>]
 */
data class SchedulingSchema(
    val medicationId: String?,
    val dayBasedFrequency: Int,
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime?,
    val dayPhases: List<MedicationDaytime>,
    val offSetMinutes: Int?
) : KeepFields
