package com.ibm.ega.android.claim.models.dto

import com.ibm.health.common.annotations.KeepFields

/**
 * DTO for ambulatory diagnoses per quarter. See [AmbulantDiagnosesPerQuarter]
 */
data class AmbulantDiagnosesPerQuarterDTO(
    val quarter: Int?,
    val year: Int?,
    val number: Int?
) : KeepFields
