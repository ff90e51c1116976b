/*
 * Turns a sick-leave condition and its medical cases into a ConditionDetailPresentation for a
 * detail screen. toPresentation fills each field from a private builder, and all user-visible
 * fallback text comes from resourceProvider, the only state held. The issuer helpers resolve a
 * contained practitioner and organization by an id taken from a reference, and fall back to the
 * first contained entry of that type when nothing matches. Diagnoses are sorted by code, mapped to
 * list items, and split by section headers into the newest entry and the rest.
 */
package com.ibm.health.ega.ui.condition.detail.presentation

import com.ibm.ega.android.communication.models.items.ContainedOrganization
import com.ibm.ega.android.communication.models.items.ContainedPractitioner
import com.ibm.ega.android.communication.models.items.FhirResource
import com.ibm.ega.android.communication.models.items.condition.ConditionContract
import com.ibm.ega.android.communication.models.items.condition.ConditionEncounterDiagnosis
import com.ibm.ega.android.communication.models.items.condition.ConditionSickLeave
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.common.android.utils.ResourceProvider
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.formatted
import com.ibm.health.ega.ui.condition.detail.SecurityEnum
import com.ibm.health.ui.MedicalCaseEntryPresentation
import com.ibm.health.ui.util.toDayMonthYearDate

import java.time.ZonedDateTime

class ConditionDetailPresentationMapper(private val resourceProvider: ResourceProvider) {

    companion object {
        /**
         * A duration equal to this day count is treated as absent and shown as null.
         */
        const val MIN_COUNT_DAY = 0
        /**
         * Any date whose year equals this value is shown as the localized undefined-end text
         * instead of a formatted date.
         */
        const val MAX_YEAR = 9999
        /**
         * Passed to drop, so it is the number of leading characters removed from an asserter
         * reference before comparing it to contained ids.
         */
        private const val DROP_LAST_VALUE = 1
        private const val SINGLE_LINE_BREAK = "\n"
        /**
         * A diagnosis extension with exactly this url carries the reference to its asserting
         * organization.
         */
        private const val FHIR_ORGA_URL = "http://fhir.ega.de/StructureDefinition/condition-assertingOrganization-en"
    }

    /**
     * A null condition still yields a period of " - " followed by the undefined-end text, because
     * the start falls back to an empty string; the title then uses the default sick-leave string.
     */
    fun toPresentation(condition: ConditionSickLeave?, medicalCases: List<MedicalCase>) =
        ConditionDetailPresentation(
            title = condition?.code?.text ?: resourceProvider.getString(R.string.ega_sickleave_title),
            subtitle = buildSubtitle(condition),
            sourceResId = R.string.ega_entry_source_imported_subtitle,
            duration = condition?.duration?.aboveZeroCondition(),
            period = buildPeriod(condition),
            practitioner = buildPractitioner(condition),
            diagnoseEntryList = buildDiagnoseEntryList(condition, buildDiagnosesType(condition)),
            medicalCases = buildMedicalCases(medicalCases)
        )

    /**
     * Evidence resources are sorted by the first coding code in descending string order and then
     * handled as encounter diagnoses; a null condition or null evidence list gives an empty list
     * with no headers.
     */
    internal fun buildDiagnoseEntryList(condition: ConditionSickLeave?, diagnoseType: String?): MutableList<ConditionListItem> {
        val diagnoses: MutableList<ConditionListItem> =
            condition
                ?.evidenceResources
                ?.sortedByDescending { (it as? ConditionEncounterDiagnosis)?.code?.coding?.firstOrNull()?.code }
                ?.map {
                    DiagnosePresentation(
                        practitioner = getPractitionerOfDiagnosis(it as ConditionEncounterDiagnosis, condition),
                        diagnoseTitle = buildDiagnoseTitle(it),
                        diagnoseType = diagnoseType,
                        diagnoseCertainty = buildDiagnosesCertainty(it),
                        diagnoseBodySite = buildDiagnosesBodySite(it.condition)
                    )
                }
                ?.toMutableList()
            ?: mutableListOf()

        // Headers go in only when at least one diagnosis exists. Three diagnoses A, B, C become
        // [latest header, A, older header, B, C]. A single diagnosis gives [latest header, A], so
        // the size check skips the second header.
        if (diagnoses.isNotEmpty()) {
            diagnoses.add(0, DiagnoseSectionPresentation(isLatest = true))
            if (diagnoses.size > 2) diagnoses.add(2, DiagnoseSectionPresentation(isLatest = false))
        }
        return diagnoses
    }

    /**
     * The start and the end are both formatted through formatOrUndefined, so a start in year 9999
     * also shows the undefined text. A missing end shows that text directly.
     */
    private fun buildPeriod(condition: ConditionSickLeave?): String? {
        val start = condition?.onsetPeriod?.start?.formatOrUndefined().orEmpty()
        val end = condition?.onsetPeriod?.end
        return if (end == null) {
            "$start - ${resourceProvider.getString(R.string.ega_sickleave_detail_daterange_undefinedend)}"
        } else {
            "$start - ${end.formatOrUndefined()}"
        }
    }

    /**
     * Cases without a name are skipped, and the remaining cases keep their input order.
     */
    private fun buildMedicalCases(
        medicalCases: List<MedicalCase>
    ): List<MedicalCaseEntryPresentation> = buildList {
            medicalCases.forEach {
                it.name?.let { name ->
                    add(
                        MedicalCaseEntryPresentation(
                            entryId = it.identifier,
                            tag = name
                        )
                    )
                }
            }
        }

    /**
     * The resource is cast directly, so callers must pass an encounter diagnosis. Only the first
     * coding is used, formatted as "code - display".
     */
    private fun buildDiagnoseTitle(fhirResource: FhirResource): String? =
        (fhirResource as ConditionEncounterDiagnosis)
            .code
            ?.coding
            ?.firstOrNull()
            ?.run { "$code - $display" }

    /**
     * The origin code is shown with its first letter capitalized and is applied to every diagnosis
     * item in the list.
     */
    private fun buildDiagnosesType(sickLeave: ConditionSickLeave?): String? =
        sickLeave?.conditionOrigin?.code?.capitalize()

    private fun buildDiagnosesBodySite(conditionContract: ConditionContract?): String? {
        return conditionContract?.bodySite?.firstOrNull()?.coding?.firstOrNull()?.display?.capitalize()
    }

    /**
     * Certainty is only set when SecurityEnum maps the clinical and verification status pair to a
     * string resource. Otherwise it stays null.
     */
    private fun buildDiagnosesCertainty(fhir: FhirResource): String? {
        val fhirRes = fhir as? ConditionEncounterDiagnosis
        return SecurityEnum.getSecurity(fhirRes?.clinicalStatus, fhirRes?.verificationStatus)?.toStringResourceOrNull()?.let { resourceId ->
            resourceProvider.getString(resourceId)
        }
    }

    private fun buildSubtitle(sickLeave: ConditionSickLeave?): String? {
        val practitioner = getPractitioner(sickLeave)
        val organization = getOrganization(sickLeave)
        // The organization name is used only when no practitioner resolves at all. A practitioner
        // with no name text yields null here.
        return if (practitioner != null) {
            practitioner.name?.firstOrNull()?.text
        } else {
            organization?.name
        }
    }

    /**
     * Lines come in a fixed order: practitioner name, practitioner addresses, organization name,
     * organization addresses, and first qualification text. Null or blank entries are removed
     * before the lines are joined with newlines, so an empty result is "".
     */
    private fun buildPractitioner(sickLeave: ConditionSickLeave?): String {
        val issuerAddress = mutableListOf<String?>()
        val practitioner = getPractitioner(sickLeave)
        val organization = getOrganization(sickLeave)

        issuerAddress.add(practitioner?.name?.firstOrNull()?.text)
        practitioner?.address?.forEach {
            issuerAddress.add(it.formatted())
        }
        issuerAddress.add(organization?.name)
        organization?.address?.forEach {
            issuerAddress.add(it.formatted())
        }
        practitioner?.qualification?.firstOrNull()?.code?.text?.let {
            issuerAddress.add(it)
        }

        return issuerAddress
            .filterNot { it.isNullOrBlank() }
            .joinToString(separator = SINGLE_LINE_BREAK)
    }

    private fun getPractitioner(sickLeave: ConditionSickLeave?): ContainedPractitioner? {
        // Only the first contained encounter diagnosis supplies the asserter reference.
        val practitionerId = (sickLeave?.contained?.find { it is ConditionEncounterDiagnosis } as? ConditionEncounterDiagnosis)?.condition?.asserter?.reference
        val containedPractitioners = sickLeave?.contained?.filterIsInstance<ContainedPractitioner>()
        // The asserter reference carries a one-character prefix before the contained id
        return containedPractitioners?.find { it.id == practitionerId?.drop(DROP_LAST_VALUE) }
            ?: containedPractitioners?.firstOrNull()
    }

    /**
     * Works like buildPractitioner, but it resolves the practitioner from this diagnosis's own
     * asserter. The organization comes from the diagnosis extension's valueReference id instead of
     * the asserter reference.
     */
    private fun getPractitionerOfDiagnosis(diagnosis: ConditionEncounterDiagnosis, sickLeave: ConditionSickLeave): String {
        // As in getPractitioner, the one-character prefix of the asserter reference is dropped
        // before comparing.
        val practitionerId = diagnosis.condition.asserter?.reference?.drop(DROP_LAST_VALUE)
        val containedPractitioners =
            sickLeave.contained.filterIsInstance<ContainedPractitioner>()
        val practitioner =
            containedPractitioners.find { it.id == practitionerId }
                ?: containedPractitioners.firstOrNull()

        val organizationId =
            diagnosis.extension.firstOrNull { it.url == FHIR_ORGA_URL }?.valueReference?.id
        val containedOrganization =
            sickLeave.contained.filterIsInstance<ContainedOrganization>()
        val organization =
            containedOrganization.find { it.id == organizationId }
                ?: containedOrganization.firstOrNull()

        val issuerAddress = mutableListOf<String?>()
        issuerAddress.add(practitioner?.name?.firstOrNull()?.text)
        practitioner?.address?.forEach {
            issuerAddress.add(it.formatted())
        }
        issuerAddress.add(organization?.name)
        organization?.address?.forEach {
            issuerAddress.add(it.formatted())
        }
        practitioner?.qualification?.firstOrNull()?.code?.text?.let {
            issuerAddress.add(it)
        }

        return issuerAddress
            .filterNot { it.isNullOrBlank() }
            .joinToString(separator = SINGLE_LINE_BREAK)
    }

    private fun getOrganization(sickLeave: ConditionSickLeave?): ContainedOrganization? {
        // Organization ids are compared against the same asserter reference used for the
        // practitioner. When none matches, the first contained organization is used.
        val organizationId = (sickLeave?.contained?.find { it is ConditionEncounterDiagnosis } as? ConditionEncounterDiagnosis)?.condition?.asserter?.reference
        val containedOrganizations = sickLeave?.contained?.filterIsInstance<ContainedOrganization>()
        return containedOrganizations?.find { it.id == organizationId?.drop(DROP_LAST_VALUE) }
            ?: containedOrganizations?.firstOrNull()
    }

    /**
     * Both 0 and null map to null, and any other value, such as 5, becomes "5".
     */
    private fun Int?.aboveZeroCondition(): String? =
        if (this == MIN_COUNT_DAY || this == null) {
            null
        } else {
            this.toString()
        }

    private fun ZonedDateTime.formatOrUndefined(): String {
        // For example, a date in year 9999 shows the undefined-end string, while any other year is
        // formatted as day, month and year.
        return if (this.year == MAX_YEAR) {
            resourceProvider.getString(R.string.ega_sickleave_detail_daterange_undefinedend)
        } else {
            this.toDayMonthYearDate()
        }
    }
}
