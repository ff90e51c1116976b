/*
 * Describes the read-only view of a condition that wrapper types such as
 * ConditionEncounterDiagnosis delegate to whole. Optional single values are nullable, while list
 * members cannot be null, so an absent value must be an empty list.
 */
package com.ibm.ega.android.communication.models.items.condition

import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Evidence
import com.ibm.ega.android.communication.models.items.Extension
import com.ibm.ega.android.communication.models.items.FhirResource
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.Reference

interface ConditionContract: FhirResource {
    val category: List<ConditionCategory>
    /**
     * Nullable, unlike category; when present it is one of the ConditionClinicalStatus constants.
     */
    val clinicalStatus: ConditionClinicalStatus?
    val verificationStatus: ConditionVerificationStatus?
    val onsetPeriod: Period?
    val code: ConditionContractCode?
    val bodySite: List<CodeableConcept>
    /**
     * Evidence entries are values kept apart from contained, which holds whole resources embedded
     * in the condition.
     */
    val evidence: List<Evidence>
    /**
     * Subject and asserter are independent optional references.
     */
    val subject: Reference?
    val asserter: Reference?
    val contained: List<FhirResource>
    val extension: List<Extension>
}
