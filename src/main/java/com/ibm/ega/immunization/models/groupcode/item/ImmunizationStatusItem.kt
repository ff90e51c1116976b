/*
 * Pairs an immunization status with its vaccine code and a due date that may be null.
 */
package com.ibm.ega.immunization.models.groupcode.item

import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.ImmunizationStatus
import java.time.LocalDate

data class ImmunizationStatusItem(
    val immunizationStatus: ImmunizationStatus,
    val vaccineCode: CodeableConcept,
    val dueDate: LocalDate?
)
