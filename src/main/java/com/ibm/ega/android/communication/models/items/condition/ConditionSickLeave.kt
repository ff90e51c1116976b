/*
 * Wraps a condition resource with sick-leave details and delegates every ConditionResource member
 * to it. Only the two copy methods are overridden, and each rebuilds this wrapper around the inner
 * condition's copy, so the sick-leave fields survive.
 */
package com.ibm.ega.android.communication.models.items.condition

import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.ContainedOrganization
import com.ibm.ega.android.communication.models.items.ContainedPractitioner
import com.ibm.ega.android.communication.models.items.FhirResource

/**
 * evidenceResources, organization, duration, practitioner and conditionOrigin are extra properties
 * of the wrapper. They are not read or changed by any delegated member.
 */
data class ConditionSickLeave(val condition: ConditionResource,
                              val evidenceResources: List<FhirResource>,
                              val organization: ContainedOrganization?,
                              val duration: Int?,
                              val practitioner: ContainedPractitioner?,
                              val conditionOrigin: Coding?): ConditionResource by condition {
    /**
     * Returns a ConditionSickLeave wrapping the condition's copy, so evidenceResources,
     * organization, duration, practitioner and conditionOrigin are kept.
     */
    override fun copyWithNewlocalIdentifier(localIdentifier: String): ConditionResource = copy(condition = condition.copyWithNewlocalIdentifier(localIdentifier))
    /**
     * Mirrors the identifier copy for the server flag, so the result stays a ConditionSickLeave.
     */
    override fun copyWithNewServerFlag(serverFlag: ServerFlag): ConditionResource = copy(condition = condition.copyWithNewServerFlag(serverFlag))
}
