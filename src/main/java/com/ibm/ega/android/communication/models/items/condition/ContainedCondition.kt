/*
 * Models a FHIR Condition that implements ConditionContract. The list fields default to empty
 * lists, while every nullable scalar field must be passed explicitly. The resource type is fixed
 * to the Condition value of FhirResourceType rather than supplied by callers.
 */
package com.ibm.ega.android.communication.models.items.condition

import com.ibm.ega.android.communication.models.FhirResourceType
import com.ibm.ega.android.communication.models.items.Evidence
import com.ibm.ega.android.communication.models.items.Extension
import com.ibm.ega.android.communication.models.items.FhirResource
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.Reference

data class ContainedCondition(
    override val id: String?,
    override val contained: List<FhirResource> = listOf(),
    override val extension: List<Extension> = listOf(),
    override val category: List<ConditionCategory> = listOf(),
    override val subject: Reference?,
    override val code: ConditionContractCode?,
    override val verificationStatus: ConditionVerificationStatus?,
    override val clinicalStatus: ConditionClinicalStatus?,
    override val bodySite: List<ConditionBodySite> = listOf(),
    override val onsetPeriod: Period?,
    override val evidence: List<Evidence> = listOf(),
    override val asserter: Reference?
) : ConditionContract {
    /**
     * Declared in the body rather than the constructor, so it is left out of the generated equals,
     * hashCode, toString and copy, and each instance reports the same type.
     */
    override val resourceType: String = FhirResourceType.CONDITION.resourceType
}
