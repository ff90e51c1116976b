/*
 * Type test that selects sick-leave conditions, returning false for every other ConditionResource
 * subtype.
 */
package com.ibm.ega.android.practitioner.usecase

import com.ibm.ega.android.communication.models.items.condition.ConditionResource
import com.ibm.ega.android.communication.models.items.condition.ConditionSickLeave

internal object IsSickLeaveCondition : (ConditionResource) -> Boolean {
    override fun invoke(condition: ConditionResource) = condition is ConditionSickLeave
}
