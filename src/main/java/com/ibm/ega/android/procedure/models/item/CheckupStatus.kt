/*
 * Holds one checkup status result: an activity definition status and code, plus an optional due
 * date.
 */
package com.ibm.ega.android.procedure.models.item

import com.ibm.ega.android.communication.models.items.ActivityDefinitionCode
import com.ibm.ega.android.communication.models.items.ActivityDefinitionStatus
import java.time.LocalDate

/**
 * dueDate is nullable, so callers must handle a status with no due date.
 */
data class CheckupStatus(
    val activityDefinitionStatus: ActivityDefinitionStatus,
    val activityDefinitionCode: ActivityDefinitionCode,
    val dueDate: LocalDate?
)
