/*
 * Turns a list of ambulant claims for one quarter into a flat list of detail-view rows and a
 * matching screen header, handing the building of every single row to the injected
 * CostsDetailViewPresentationCreator. buildPresentationList first builds one block of rows per
 * claim and flattens the blocks. It then inserts an entry row, a total row and a separator at the
 * front, and finally drops any null rows. buildDetailHeader reuses the creator's quarter text for
 * the header configuration.
 */
package com.ibm.health.ega.ui.encounter.ambulant.costs

import com.ibm.ega.android.claim.models.items.AmbulantClaim
import com.ibm.ega.android.common.util.takeIfNotEmpty
import com.ibm.ega.android.communication.models.items.Money
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation
import com.ibm.health.ega.ui.encounter.BaseEncounterCostsDetailView
import com.ibm.health.ega.ui.encounter.CostsDetailViewPresentationCreator
import com.ibm.health.ega.ui.timeline.util.toTimespan
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfiguration
import java.math.BigDecimal

class EncounterAmbulantCostsDetailViewModelCreator(private val costsCreator: CostsDetailViewPresentationCreator) {


    fun buildPresentationList(data: List<AmbulantClaim>, quarter: Int, year: Int, view: BaseEncounterCostsDetailView): List<DetailViewPresentation> {
        val detailViewPresentations = data.map { ambulantClaim ->
            listOf<DetailViewPresentation?>(
                /**header with title and optional subtitle*/
                costsCreator.createSingleCostHeader(
                    (ambulantClaim.provider?.name?.text ?: ambulantClaim.organizationName).run {
                        // The qualification is appended on a second line only when it is not
                        // blank, so provider "A" with qualification "B" gives the title "A\nB",
                        // while a blank qualification leaves just "A".
                        if (ambulantClaim.provider?.qualification?.code?.text.takeIfNotBlank() != null) {
                            "$this\n${ambulantClaim.provider?.qualification?.code?.text}"
                        } else {
                            this
                        }
                    })
            ) + (ambulantClaim.ambulantClaimDetail.map { detail ->
                val net = detail.net
                val description = detail.serviceType
                // A detail that lacks either the net amount or the service type becomes null here,
                // and the filterNotNull at the end removes it.
                if (net != null && description != null) {
                    costsCreator.createSingleCostItem(money = net, service = description)
                } else {
                    null
                }
            }.takeIfNotEmpty() ?: emptyList()) + listOf<DetailViewPresentation?>(
                costsCreator.createCostSeparator(),
                costsCreator.createSingleCostSummaryItem(
                    money = ambulantClaim.total, view = view
                ),

                costsCreator.createSpace("")
            )
        }
            .flatten()
            .toMutableList()

        // The three inserts run in this order so that each index is valid when it is used: 0 puts
        // the entry row first, then 1 and 2 place the total and the separator after it. This works
        // even when data is empty, because the list then starts empty.
        detailViewPresentations.run {
            add(
                0, costsCreator.createEntry(
                    data.firstOrNull()?.billablePeriod?.toTimespan(),
                    view.doctorVisitTimePeriodString
                )
            )

            add(
                1, costsCreator.createCostTotalItem(
                    title = view.getString(view.hospitalTotalCostLabelString),
                    quarter = costsCreator.buildQuarterText(quarter, year, view),
                    value = buildTotalAmount(data)
                )
            )
            add(
                2, costsCreator.createHuiSeparator(
                    anyFilled = data.firstOrNull()?.billablePeriod
                )
            )
        }

        // Removes every null left in the list, both the skipped detail items and any null returned
        // by the creator calls.
        return detailViewPresentations.filterNotNull()
    }

    private fun buildTotalAmount(data: List<AmbulantClaim>): String {
        // The currency comes from the first claim only, and the amounts are added up without
        // checking currency. Claims with no total are skipped, so totals of 10.50 and 4.25 give
        // 14.75. Empty data gives zero with an empty currency code.
        val currency = data.firstOrNull()?.total?.currency ?: ""
        return data.mapNotNull { it.total?.value }
            .fold(BigDecimal.ZERO) { total, current -> total.add(current) }.let { Money(it, currency) }.text
    }

    fun buildDetailHeader(quarter: Int, year: Int, view: BaseEncounterCostsDetailView): DetailHeaderConfiguration =
        costsCreator.buildQuarterText(quarter, year, view).let {
            costsCreator.getDetailHeader(it, view)
        }

}
