/*
 * Request body for checkup status: the performed examinations, birth date and gender, all
 * nullable.
 */
package com.ibm.ega.android.procedure.models.dto

import com.ibm.health.common.annotations.KeepFields

data class CheckupStatusRequestDTO(
    val checkupExaminations: List<CheckupExaminationDTO>?,
    val birthDate: String?,
    val gender: String?
) : KeepFields
