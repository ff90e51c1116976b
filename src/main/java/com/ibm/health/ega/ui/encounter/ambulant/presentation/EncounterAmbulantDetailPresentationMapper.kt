/*
 * Builds the ambulant encounter detail view model from an encounter, its ambulant claim and a list
 * of medical cases. toPresentation reads header and practitioner data from the encounter and
 * billing, cost and diagnosis data from the claim, handing text assembly to private helpers that
 * share the two newline constants. Missing values fall back to empty strings, a generic
 * unknown-source string or zero.
 */
package com.ibm.health.ega.ui.encounter.ambulant.presentation

import com.ibm.ega.android.claim.models.items.AmbulantClaim
import com.ibm.ega.android.claim.models.items.AmbulantClaimDetail
import com.ibm.ega.android.common.util.takeIfNotEmpty
import com.ibm.ega.encounter.models.encounter.item.Encounter
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.formatted
import com.ibm.health.ega.ui.common.util.getSource
import com.ibm.health.ega.ui.common.util.isUpArrow
import com.ibm.health.ega.ui.timeline.util.getQuarterValue
import com.ibm.health.ega.ui.timeline.util.getYearValue
import com.ibm.health.ui.MedicalCaseEntryPresentation
import com.ibm.health.ui.util.formatted

class EncounterAmbulantDetailPresentationMapper {

    fun toPresentation(
        encounter: Encounter,
        claim: AmbulantClaim,
        medicalCases: List<MedicalCase>
    ): EncounterAmbulantDetailPresentation {
        // Year and quarter both become 0 when the claim has no billable period, and title and
        // subtitle become empty strings when their sources are missing.
        return EncounterAmbulantDetailPresentation(
            sourceIsUpArrow = encounter.meta?.author?.isUpArrow ?: false,
            title = encounter.practitioner?.qualification?.code?.text ?: "",
            subtitle = encounter.practitioner?.name?.text ?: "",
            sourceResId = encounter.meta?.author?.getSource() ?: R.string.ega_unknown,
            typeOfService = encounter.hospital?.typeOfService?.text,
            admissionDate = encounter.hospital?.admissionDate?.formatted(),
            freeOrderPositions = buildFreeOrderPositions(claim),
            practitioner = buildPractitionerInformation(encounter),
            billablePeriod = claim.billablePeriod,
            hasCostInfo = hasCostInformation(claim),
            hasDiagnosesInfo = hasDiagnosesInformation(claim),
            yearValue = claim.billablePeriod?.getYearValue() ?: 0,
            quarterValue = claim.billablePeriod?.getQuarterValue() ?: 0,
            medicalCases = mapMedicalCases(medicalCases)
        )
    }

    /**
     * Medical cases without a name are dropped, so the result can be shorter than the input.
     */
    private fun mapMedicalCases(medicalCases: List<MedicalCase>) = medicalCases.mapNotNull { medicalCase ->
        medicalCase.name?.let {
            MedicalCaseEntryPresentation(medicalCase.identifier, it)
        }
    }

    /**
     * Each detail becomes one line of text, and the joined string starts with a single newline and
     * separates entries with a blank line, so details A and B give "\nA\n\nB".
     */
    private fun buildFreeOrderPositions(ambulantClaim: AmbulantClaim) =
        ambulantClaim.ambulantClaimDetail.takeIfNotEmpty()
            ?.joinToString(ADDRESS_LINE_BREAK_DOUBLE, ADDRESS_LINE_BREAK_SINGLE) { claim ->
                createClaimText(claim)
            }

    private fun hasCostInformation(ambulantClaim: AmbulantClaim) = ambulantClaim.ambulantClaimDetail.isNotEmpty()

    private fun hasDiagnosesInformation(ambulantClaim: AmbulantClaim) = ambulantClaim.diagnosis.isNotEmpty()

    /**
     * Returns null when the practitioner has no name, and otherwise the name followed by a blank
     * line and an address when one is available.
     */
    private fun buildPractitionerInformation(encounter: Encounter) =
        encounter.practitioner?.name?.text?.let { practitionerName ->

            val practitionerAddress = encounter.practitioner?.address?.formatted()

            val organizationAddress = encounter.organization?.address?.formatted()

            "${practitionerName}${buildPractitionerAddress(practitionerAddress, organizationAddress) ?: ""}"
        }

    // Uses the practitioner's address, otherwise the fallback; null if both are empty
    private fun buildPractitionerAddress(value: String?, fallback: String? = ""): String? =
        when {
            !value.isNullOrEmpty() -> ADDRESS_LINE_BREAK_DOUBLE + value
            !fallback.isNullOrEmpty() -> ADDRESS_LINE_BREAK_DOUBLE + fallback
            else -> null
        }

    /**
     * Joins the charged item and "count x service type" with a dash, skipping empty parts, and
     * shows the count only when it is above 1, so item X, count 2 and service Y give "X – 2 x Y",
     * while count 1 gives "X – Y".
     */
    private fun createClaimText(claim: AmbulantClaimDetail): String =
        listOf(
            claim.chargedItem,
            listOf(
                claim.treatmentCount.takeIf { (it?.toFloat() ?: 0F) > 1F },
                claim.serviceType
            ).filterNot { it.isNullOrEmpty() }.joinToString(" x ")
        ).filterNot { it.isNullOrEmpty() }
            .joinToString(" – ")

    companion object {
        private const val ADDRESS_LINE_BREAK_SINGLE = "\n"
        private const val ADDRESS_LINE_BREAK_DOUBLE = "\n\n"
    }
}
