/*
 * Condition pairs a wrapped ConditionContract, whose members it exposes by delegation, with its
 * own identifiers, server flag and meta, so each copy method changes only one of these while
 * reusing the same contract.
 */
package com.ibm.ega.android.communication.models.items.condition

import com.ibm.ega.android.communication.models.FhirResourceType
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Meta

/**
 * The Condition data model class.
 * It represents the data model for the Condition resource.
 */
data class Condition(
    private val conditionContract: ConditionContract,
    override val localIdentifier: String,
    override val identifier: String,
    override val serverFlag: ServerFlag = ServerFlag.Empty,
    override val meta: Meta? = null
) : ConditionContract by conditionContract, ConditionResource {
    /**
     * Fixed from FhirResourceType.CONDITION, not passed in, so it is the same for every instance.
     */
    override val resourceType = FhirResourceType.CONDITION.resourceType

    override fun copyWithNewServerFlag(serverFlag: ServerFlag): ConditionResource {
        // The data-class copy leaves this instance unchanged and returns a new one.
        return copy(serverFlag = serverFlag)
    }

    override fun copyWithNewlocalIdentifier(localIdentifier: String): ConditionResource {
        return copy(localIdentifier = localIdentifier)
    }
}
