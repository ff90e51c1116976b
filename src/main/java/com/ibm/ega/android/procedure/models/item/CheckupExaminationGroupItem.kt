/*
 * Minimal CheckupExaminationGroup implementation holding only the activity definition and its
 * procedures, with data-class equality and copy.
 */
package com.ibm.ega.android.procedure.models.item

import com.ibm.ega.android.communication.models.items.ActivityDefinition

data class CheckupExaminationGroupItem(
    override val activityDefinition: ActivityDefinition,
    override val examinations: List<Procedure>
) : CheckupExaminationGroup
