/*
 * Carries a schedule as raw fields; start and end dates stay unparsed strings, and end date,
 * offset and medication id may be null.
 */
package com.ibm.ega.notification.remote.model.dto

import com.ibm.health.common.annotations.KeepFields

data class SchedulingSchemaDTO(
    val medicationId: String?,
    val dayBasedFrequency: Int,
    val startDate: String,
    val endDate: String?,
    val dayPhases: List<String>,
    val offSetMinutes: Int?
) : KeepFields
