/*
 * Turns a ConditionDTO into a condition model in one direction only, since from always throws. to
 * first builds a ContainedCondition from the DTO fields, delegating each nested value to the
 * injected converters. It wraps that in a Condition when meta information is present. It may then
 * wrap the result once more, as a ConditionSickLeave or a ConditionEncounterDiagnosis, based on
 * the first coding codes. wrapAsSickLeave reuses the extensions and contained resources already
 * converted in to, and resolves cross-references between them.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.common.util.takeIfNotEmpty
import com.ibm.ega.android.communication.models.dto.ConditionDTO
import com.ibm.ega.android.communication.models.items.ContainedOrganization
import com.ibm.ega.android.communication.models.items.ContainedPractitioner
import com.ibm.ega.android.communication.models.items.Extension
import com.ibm.ega.android.communication.models.items.FhirResource
import com.ibm.ega.android.communication.models.items.condition.Condition
import com.ibm.ega.android.communication.models.items.condition.ConditionBodySite
import com.ibm.ega.android.communication.models.items.condition.ConditionCategory
import com.ibm.ega.android.communication.models.items.condition.ConditionClinicalStatus
import com.ibm.ega.android.communication.models.items.condition.ConditionContract
import com.ibm.ega.android.communication.models.items.condition.ConditionContractCode
import com.ibm.ega.android.communication.models.items.condition.ConditionEncounterDiagnosis
import com.ibm.ega.android.communication.models.items.condition.ConditionResource
import com.ibm.ega.android.communication.models.items.condition.ConditionSickLeave
import com.ibm.ega.android.communication.models.items.condition.ContainedCondition
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConditionConverter @Inject constructor(
    private val metaConverter: MetaConverter,
    private val codeableConceptConverter: CodeableConceptConverter,
    private val conditionVerificationStatusConverter: ConditionVerificationStatusConverter,
    private val referenceConverter: ReferenceConverter,
    private val fhirResourceConverterLazy: Lazy<FhirResourceConverter>,
    private val periodConverter: PeriodConverter,
    private val extensionConverter: ExtensionConverter,
    private val evidenceConverter: EvidenceConverter
) : ModelConverter<ConditionDTO, ConditionContract> {
    /**
     * dagger.Lazy defers creating the FhirResourceConverter until the first call, and later calls
     * return that same instance.
     */
    private fun getFhirResourceConverter() = fhirResourceConverterLazy.get()

    override fun to(objFrom: ConditionDTO): ConditionContract {
        // Only the first coding of the condition code is compared against CODE_SICKLEAVE, so a
        // matching code in a later coding is ignored.
        fun isSickLeave(contract: ConditionContract) =
            contract.code?.coding?.takeIfNotEmpty()?.first()?.code == CODE_SICKLEAVE

        // Only the first coding of the first category counts; a condition whose
        // encounter-diagnosis coding comes second is not wrapped.
        fun isEncounterDiagnosis(contract: ConditionContract) =
            contract.category.takeIfNotEmpty()?.first()?.coding?.takeIfNotEmpty()?.first()?.code == CATEGORY_ENCOUNTER_DIAGNOSIS

        // Extensions and contained resources are converted once here and passed on to
        // wrapAsSickLeave, so they are not converted a second time.
        val extensions = objFrom.extension?.map { extensionConverter.to(it) } ?: emptyList()
        val contained = objFrom.contained?.map { getFhirResourceConverter().to(it) } ?: emptyList()
        // Null list fields become empty lists and null single fields stay null. An unknown
        // verificationStatus string throws IllegalArgumentException from its converter, which
        // aborts the whole conversion.
        var resource = ContainedCondition(
            id = objFrom.id,
            contained = contained,
            extension = extensions,
            category = objFrom.category?.map { ConditionCategory(codeableConceptConverter.to(it)) } ?: emptyList(),
            subject = objFrom.subject?.let { referenceConverter.to(it) },
            code = objFrom.code?.let { ConditionContractCode(codeableConceptConverter.to(it)) },
            verificationStatus = objFrom.verificationStatus?.decoded?.let { conditionVerificationStatusConverter.to(it) },
            clinicalStatus = objFrom.clinicalStatus?.decoded?.let { ConditionClinicalStatus.resolveString(it) },
            bodySite = objFrom.bodySite?.map { ConditionBodySite(codeableConceptConverter.to(it)) } ?: emptyList(),
            onsetPeriod = objFrom.onsetPeriod?.let { periodConverter.to(it) },
            evidence = objFrom.evidence?.map { evidenceConverter.to(it) } ?: emptyList(),
            asserter = objFrom.asserter?.let { referenceConverter.to(it) }
        ) as ConditionContract
        // With meta present, both localIdentifier and identifier fall back to the literal "NONE"
        // when the DTO has no id.
        if (objFrom.metaInformation != null) {
            resource = Condition(
                localIdentifier = objFrom.id ?: "NONE",
                identifier = objFrom.id ?: "NONE",
                meta = metaConverter.to(objFrom.metaInformation),
                conditionContract = resource
            )
        }

        // The sick-leave check runs before the encounter-diagnosis check, so a condition matching
        // both becomes a ConditionSickLeave. The cast throws ClassCastException if the current
        // resource is not a ConditionResource.
        if (isSickLeave(resource)) {
            resource = wrapAsSickLeave(resource as ConditionResource, extensions, contained)
        } else if (isEncounterDiagnosis(resource)) {
            resource = ConditionEncounterDiagnosis(resource)
        }
        return resource
    }

    /**
     * Always throws, so callers must never map a ConditionContract back to a DTO.
     */
    override fun from(objOf: ConditionContract): ConditionDTO =
        throw UnsupportedOperationException("ContainedCondition can not be mapped to ConditionDTO")

    // Resolves evidences, asserting organization and asserter from the contained resources
    private fun wrapAsSickLeave(condition: ConditionResource, extensions: List<Extension>, contained: List<FhirResource>): ConditionSickLeave {
        // The plain or meta-wrapped condition stays available inside the sick-leave wrapper as
        // condition.
        return ConditionSickLeave(
            condition = condition,
            evidenceResources = contained.filter { conditionResource ->
                condition.evidence.any {
                    // A contained resource counts as evidence when any detail reference of any
                    // evidence equals its toReference() reference string. Null evidence, details
                    // or references count as no match.
                    it?.detail?.any { reference ->
                        reference?.reference?.let {
                            it == conditionResource.toReference()?.reference
                        } ?: false
                    } ?: false
                }
            },

            organization = contained.find {
                // The asserting-organization extension is looked up again for every contained
                // resource. The first contained resource whose reference equals that extension's
                // valueReference wins, and the safe cast yields null if it is not a
                // ContainedOrganization.
                extensions.find { extension ->
                    extension?.url == Extension.Urls.CONDITION_ASSERTING_ORGANIZATION.value
                }?.let { assertingOrganization ->
                    assertingOrganization.valueReference?.reference?.let { containedRef ->
                        containedRef == it?.toReference()?.reference
                    }
                } ?: false
            } as? ContainedOrganization,

            duration = extensions.find {
                // Only the first duration extension is used; duration is null when none exists.
                it?.url == Extension.Urls.CONDITION_DURATION.value
            }?.valuePositiveInt,

            conditionOrigin = extensions.find {
                // As with duration, only the first origin extension's valueCoding is taken.
                it?.url == Extension.Urls.CONDITION_ORIGIN.value
            }?.valueCoding,

            practitioner = contained.find {
                // The practitioner is matched by plain id against the asserter's id, not by
                // reference string as evidence and organization are.
                it.id == condition.asserter?.id
            } as? ContainedPractitioner
        )
    }

    companion object {
        const val CATEGORY_ENCOUNTER_DIAGNOSIS = "encounter-diagnosis"
        const val CODE_SICKLEAVE = "C0242807"
    }
}
