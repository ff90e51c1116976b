/*
 * Bundles the inputs for a checkup status query: the examinations, birth date and gender.
 */
package com.ibm.ega.android.procedure.models.item

import com.ibm.ega.android.common.model.Gender
import java.time.LocalDate

data class CheckupStatusRequest(
    val examinations: List<CheckupExamination>,
    val birthDate: LocalDate,
    val gender: Gender
)
