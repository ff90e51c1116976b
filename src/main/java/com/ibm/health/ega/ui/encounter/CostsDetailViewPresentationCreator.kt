package com.ibm.health.ega.ui.encounter

import com.ibm.ega.android.communication.models.items.Money
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation.EmptySpaceViewPresentation
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation.HuiInlineDividerViewPresentation
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation.HuiSeparatorViewPresentation
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation.SeparatorViewPresentation
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation.SingleCostHeaderPresentation
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation.TableSummaryViewDetailPresentation
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation.TableViewDetailPresentation
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation.TextViewDetailPresentation
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfiguration

/**
 * The [DetailViewPresentation] creator class for [BaseEncounterCostsDetailView]
 */
class CostsDetailViewPresentationCreator {
    /**
     * Returns the time period for important appointment in quarters.
     *
     * @param quarter quarter
     * @param year year
     * @param view the base encounter cost detail view
     *
     * @return String with formatted quarter and year
     */
    fun buildQuarterText(quarter: Int, year: Int, view: BaseEncounterCostsDetailView): String =
        "$quarter. ${view.getString(R.string.ega_datarequest_doctor_visit_time_period_2)} $year"

    /**
     * Returns the time period for important appointment in months.
     *
     * @param month month
     * @param year year
     * @param view the base encounter cost detail view
     *
     * @return String with formatted month and year
     */
    fun buildMonthText(month: Int?, year: Int, view: BaseEncounterCostsDetailView): String =
        month?.let { "${view.getString(it)} $year" } ?: ""

    /**
     * subtitle2 stays a string resource id; configureHeader resolves it later.
     */
    fun getDetailHeader(subtitle: String, view: BaseEncounterCostsDetailView): DetailHeaderConfiguration = DetailHeaderConfiguration(
        title = view.getString(R.string.ega_datarequest_doctor_visit_header_title_2),
        subtitle1 = subtitle,
        subtitle2 = R.string.ega_entry_source_imported_subtitle,
        arrowUp = false
    )

    /**
     * Like the other helpers here, returns null when the argument is null so callers can drop
     * absent rows. The argument is only checked for presence; its value is never shown.
     */
    fun createSpace(anyFilled: Any?): DetailViewPresentation.EmptySpaceViewPresentation? =
        anyFilled?.let { EmptySpaceViewPresentation(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_one) }

    fun createEntry(anyFilled: String?, titleResId: Int): DetailViewPresentation? =
        anyFilled?.let { TextViewDetailPresentation(titleResId, it) }

    fun createSeparator(anyFilled: Any?): DetailViewPresentation? = anyFilled?.let {
        SeparatorViewPresentation
    }

    fun createHuiSeparator(anyFilled: Any?): DetailViewPresentation? = anyFilled?.let {
        HuiSeparatorViewPresentation
    }

    /**
     * Unlike the other separator helpers, this always yields a divider and never null.
     */
    fun createCostSeparator(): DetailViewPresentation = HuiInlineDividerViewPresentation

    fun createSingleCostHeader(string: String?): DetailViewPresentation? = string?.let {
        SingleCostHeaderPresentation(it)
    }

    /**
     * money.text is shown as is; nothing is formatted here.
     */
    fun createSingleCostItem(money: Money, service: String): DetailViewPresentation =
        TableViewDetailPresentation(service, money.text)

    /**
     * Uses the fixed total-costs label instead of a service name and passes true, which
     * createSingleCostItem leaves out. Null money gives no row.
     */
    fun createSingleCostSummaryItem(money: Money?, view: BaseEncounterCostsDetailView): DetailViewPresentation? =
        money?.let {
            TableViewDetailPresentation(
                view.getString(R.string.ega_hospital_total_costs_label),
                it.text, true
            )
        }

    /**
     * All three columns are taken as ready text, e.g. a quarter built by buildQuarterText(3, 2020,
     * view) is "3. <resolved period text> 2020".
     */
    fun createCostTotalItem(title: String, quarter: String, value: String): DetailViewPresentation = TableSummaryViewDetailPresentation(
        title, quarter, value
    )
}
