/*
 * Narrows a condition to its sick-leave subtype. Any other ConditionResource throws
 * ClassCastException, so inputs should first pass IsSickLeaveCondition.
 */
package com.ibm.ega.android.practitioner.usecase

import com.ibm.ega.android.communication.models.items.condition.ConditionResource
import com.ibm.ega.android.communication.models.items.condition.ConditionSickLeave

internal object ToSickLeaveCondition : (ConditionResource) -> ConditionSickLeave {
    override fun invoke(condition: ConditionResource) = condition as ConditionSickLeave
}
