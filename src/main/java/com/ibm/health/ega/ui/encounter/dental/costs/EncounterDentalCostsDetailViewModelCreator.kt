/*
 * Builds the ordered rows of the dental costs detail screen and leaves the making of each row to a
 * CostsDetailViewPresentationCreator. buildPresentationList adds a header and a separator taken
 * from the first claim's billable period. Then, for each claim, it adds a provider header, the
 * cost rows from buildClaimCosts and a spacer. Null rows from the creator or from
 * buildTreatmentCosts stay in the list until a final filterNotNull drops them. Quarter and month
 * headers are built apart from that list, for callers that need them.
 */
package com.ibm.health.ega.ui.encounter.dental.costs

import com.ibm.ega.android.claim.models.items.DentalClaim
import com.ibm.ega.android.claim.models.items.DentalClaimTreatment
import com.ibm.ega.android.common.util.takeIfNotEmpty
import com.ibm.ega.android.timeline.models.item.DentalBemaType
import com.ibm.ega.android.timeline.models.item.toDentalBemaType
import com.ibm.health.common.utils.listOfNotBlankElseNull
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation
import com.ibm.health.ega.ui.common.util.toMonthStringRes
import com.ibm.health.ega.ui.encounter.BaseEncounterCostsDetailView
import com.ibm.health.ega.ui.encounter.CostsDetailViewPresentationCreator
import com.ibm.health.ega.ui.timeline.util.toTimespan
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfiguration

class EncounterDentalCostsDetailViewModelCreator(
    private val costsCreator: CostsDetailViewPresentationCreator
) {

    /**
     * With an empty data list, both header calls get null arguments and no claim rows follow.
     */
    fun buildPresentationList(
        data: List<DentalClaim>,
        view: EncounterDentalCostsView
    ) = buildList<DetailViewPresentation?> {
        // Header
        add(costsCreator.createEntry(data.firstOrNull()?.billablePeriod?.toTimespan(), view.doctorVisitTimePeriodString))
        // Costs header
        add(costsCreator.createSeparator(data.firstOrNull()?.billablePeriod))

        data.forEach { claim ->
            add(
                costsCreator.createSingleCostHeader(
                    buildDoctorHeader(claim)
                )
            )
            // A claim with no termInfo passes a null code, so buildClaimCosts uses its non-Five
            // layout.
            buildClaimCosts(bemaCode = claim.termInfo?.code, claim, view).takeIfNotEmpty()?.let { addAll(it) }
            add(
                costsCreator.createSpace(
                    anyFilled = ""
                )
            )
        }
    }.filterNotNull()

    /**
     * Depending on BEMA type we need to vary how some fields are displayed:
     *
     * For other BEMA types: show treatments followed by line separator and total
     * For Bema type 5: show total before the treatments, and harmonize styles with separators
     */
    fun buildClaimCosts(
        bemaCode: String?,
        claim: DentalClaim,
        view: EncounterDentalCostsView
    ) = buildList<DetailViewPresentation?> {
        // A null code or one that maps to no Five type falls through to else.
        when (bemaCode?.toDentalBemaType()) {
            DentalBemaType.Five -> {
                add(costsCreator.createCostSeparator())
                add(costsCreator.createSingleCostSummaryItem(claim.total, view))
                add(costsCreator.createCostSeparator())
                buildTreatmentCosts(claim.treatmentList).takeIfNotEmpty()?.let { addAll(it) }
            }

            else -> {
                buildTreatmentCosts(claim.treatmentList).takeIfNotEmpty()?.let { addAll(it) }
                add(costsCreator.createCostSeparator())
                add(costsCreator.createSingleCostSummaryItem(claim.total, view))
            }
        }
    }

    /**
     * The result has one entry per treatment, in order; a treatment lacking net or serviceType
     * becomes null, e.g. three treatments with one missing net give a list of three with one null.
     */
    fun buildTreatmentCosts(treatments: List<DentalClaimTreatment>) =
        treatments.map { treatment -> costsCreator.createSingleCostItem(treatment.net ?: return@map null, treatment.serviceType ?: return@map null) }

    /**
     * Joins the non-null list from listOfNotBlankElseNull with newlines into a multi-line header;
     * otherwise the header text is null.
     */
    fun buildDoctorHeader(claim: DentalClaim) =
        listOfNotBlankElseNull(claim.termInfo?.text, claim.providerName?.text, claim.providerProfession)
            ?.joinToString("\n")

    fun buildQuarterHeader(quarter: Int, year: Int, view: EncounterDentalCostsView): DetailHeaderConfiguration =
        costsCreator.buildQuarterText(quarter, year, view).let { text -> costsCreator.getDetailHeader(text, view) }

    /**
     * The month number is turned into a string resource before the text is built, unlike the
     * quarter, which is passed as a raw Int.
     */
    fun buildMonthHeader(month: Int, year: Int, view: EncounterDentalCostsView): DetailHeaderConfiguration =
        costsCreator.buildMonthText(month.toMonthStringRes(), year, view).let { text -> costsCreator.getDetailHeader(text, view) }
}
