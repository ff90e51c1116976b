/*
 * Contract that pairs an ActivityDefinition with the list of Procedure entries grouped under it.
 */
package com.ibm.ega.android.procedure.models.item

import com.ibm.ega.android.communication.models.items.ActivityDefinition

interface CheckupExaminationGroup {

    val activityDefinition: ActivityDefinition

    val examinations: List<Procedure>
}
