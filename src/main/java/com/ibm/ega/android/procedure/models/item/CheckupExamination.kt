/*
 * Holds one examination as a zone-aware procedure date together with its ActivityDefinitionCode,
 * and both are non-null.
 */
package com.ibm.ega.android.procedure.models.item

import com.ibm.ega.android.communication.models.items.ActivityDefinitionCode
import java.time.ZonedDateTime

data class CheckupExamination(
    val procedureDate: ZonedDateTime,
    val activityDefinitionCode: ActivityDefinitionCode
)
