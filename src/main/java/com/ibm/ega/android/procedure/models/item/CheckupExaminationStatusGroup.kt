/*
 * CheckupExaminationGroup implementation that adds an optional ActivityDefinitionStatus and an
 * optional date-only due date to the activity definition and its procedures, so either extra value
 * may be absent.
 */
package com.ibm.ega.android.procedure.models.item

import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionStatus
import java.time.LocalDate

data class CheckupExaminationStatusGroup(
    override val activityDefinition: ActivityDefinition,
    override val examinations: List<Procedure>,
    val status: ActivityDefinitionStatus?,
    val dueDate: LocalDate?
) : CheckupExaminationGroup
