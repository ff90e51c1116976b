/*
 * Turns an encounter, its optional dental claim and its linked medical cases into the one
 * presentation object for the dental encounter detail screen. toPresentation is the only public
 * entry point. It copies the header and source fields straight from the encounter and hands each
 * composite field to a private helper. Every claim-based helper accepts a null claim, so a missing
 * claim still yields a complete object built from null, false, zero and empty values.
 */
package com.ibm.health.ega.ui.encounter.dental.presentation

import com.ibm.ega.android.claim.models.items.DentalClaim
import com.ibm.ega.android.claim.models.items.DentalClaimTreatment
import com.ibm.ega.android.common.util.takeIfNotEmpty
import com.ibm.ega.encounter.models.encounter.item.Encounter
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.formatted
import com.ibm.health.ega.ui.common.util.isUpArrow
import com.ibm.health.ega.ui.common.util.source
import com.ibm.health.ega.ui.timeline.util.getMonthValue
import com.ibm.health.ega.ui.timeline.util.getQuarterValue
import com.ibm.health.ega.ui.timeline.util.toTimespan
import com.ibm.health.ega.ui.timeline.util.getYearValue
import com.ibm.health.ui.MedicalCaseEntryPresentation
import com.ibm.health.ui.util.formatted

class EncounterDentalDetailPresentationMapper {

    fun toPresentation(
        encounter: Encounter,
        claim: DentalClaim?,
        medicalCases: List<MedicalCase>
    ): EncounterDentalDetailPresentation {
        // Year and quarter fall back to 0 when there is no billable period, while the month stays
        // null.
        return EncounterDentalDetailPresentation(
            sourceIsUpArrow = encounter.meta?.author?.isUpArrow ?: false,
            title = encounter.practitioner?.qualification?.code?.text,
            subtitle = encounter.practitioner?.name?.text ?: "",
            sourceResId = encounter.meta?.author?.source ?: R.string.ega_unknown,
            typeOfService = encounter.hospital?.typeOfService?.text,
            admissionDate = encounter.hospital?.admissionDate?.formatted(),
            treatments = buildTreatmentPositions(claim),
            practitioner = buildPractitionerInformation(encounter),
            hasCostInfo = hasCostInformation(claim),
            billablePeriod = claim?.billablePeriod,
            yearValue = claim?.billablePeriod?.getYearValue() ?: 0,
            monthValue = claim?.billablePeriod?.getMonthValue(),
            quarterValue = claim?.billablePeriod?.getQuarterValue() ?: 0,
            medicalCases = mapMedicalCases(medicalCases),
            information = mapInformation(claim)
        )
    }

    /**
     * Cases without a name are dropped because the name becomes the tag; the rest keep their
     * identifier as the entry id.
     */
    private fun mapMedicalCases(medicalCases: List<MedicalCase>): List<MedicalCaseEntryPresentation> =
        medicalCases.mapNotNull {
            it.name?.let { name ->
                MedicalCaseEntryPresentation(
                    entryId = it.identifier,
                    tag = name
                )
            }
        }

    /**
     * Each treatment becomes one text block. Blocks are separated by a blank line, and the whole
     * string starts with a line break. The result is null when there is no claim or no treatment
     * list.
     */
    private fun buildTreatmentPositions(claim: DentalClaim?) =
        claim?.treatmentList?.takeIfNotEmpty()?.joinToString(
            prefix = LINE_BREAK_SINGLE,
            separator = LINE_BREAK_DOUBLE,
            transform = ::createClaimText
        )

    private fun hasCostInformation(claim: DentalClaim?) = claim?.treatmentList?.isNotEmpty() ?: false

    /**
     * Null when the encounter has no practitioner or the practitioner has no name. Otherwise the
     * name is followed by an address block if either address is known.
     */
    private fun buildPractitionerInformation(encounter: Encounter) =
        encounter.practitioner?.run {
            val practitionerAddress = address?.formatted()
            val organizationAddress = encounter.organization?.address?.formatted()
            name?.text?.let {
                "$it${buildPractitionerAddress(practitionerAddress, organizationAddress).orEmpty()}"
            }
        }

    /**
     * The practitioner's own address wins over the organization's, and the chosen address is
     * preceded by a blank line. Null means no block, which the caller turns into an empty suffix.
     */
    private fun buildPractitionerAddress(
        practitionerAddress: String?,
        organizationAddress: String? = ""
    ): String? =
        when {
            practitionerAddress.isNullOrEmpty().not() -> "$LINE_BREAK_DOUBLE$practitionerAddress"
            organizationAddress.isNullOrEmpty().not() -> "$LINE_BREAK_DOUBLE$organizationAddress"
            else -> null
        }

    /**
     * Example: charged item "A", count "2" and service "B" give "A – 2 x B"; with count "1" the
     * result is "A – B". Null or empty parts are left out together with their separators.
     */
    private fun createClaimText(claim: DentalClaimTreatment): String {
        // The count is only shown when more than one treatment was charged
        val treatmentCount = claim.treatmentCount?.takeIf { it.toFloat() > 1f }

        val quantity = listOf(treatmentCount, claim.serviceType).filter {
            it.isNullOrEmpty().not()
        }.joinToString(" x ")

        return listOf(
            claim.chargedItem,
            quantity
        ).filter { it.isNullOrEmpty().not() }.joinToString(" \u2013 ")
    }

    /**
     * An entry is kept only when it has a label and either a date or a period, and the date is
     * preferred over the period. A missing claim or list gives an empty list.
     */
    private fun mapInformation(claim: DentalClaim?) = claim?.informationList?.mapNotNull { information ->
        val label = information.codeDisplay
        val date = information.date?.formatted() ?: information.period?.toTimespan()
        if (label == null || date == null) {
            null
        } else {
            DentalDetailInformationPresentation(
                title = label,
                value = date
            )
        }
    } ?: emptyList()

    companion object {
        @Suppress("MagicNumber")
        private const val LINE_BREAK_SINGLE = "\n"

        @Suppress("MagicNumber")
        private const val LINE_BREAK_DOUBLE = "\n\n"
    }
}
