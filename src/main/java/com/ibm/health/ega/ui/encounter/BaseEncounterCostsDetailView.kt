package com.ibm.health.ega.ui.encounter

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.common.detailview.DetailView

/**
 * The base encounter costs detail view.
 */
interface BaseEncounterCostsDetailView : BaseEvents, DetailView {

    /**
     * The string resource representing the visit time period.
     */
    val doctorVisitTimePeriodString: Int

    /**
     * Returns the specified string.
     *
     * @param stringRes Int representing a resource of type String.
     *
     * @return String representing localized text
     * @see [android.content.res.Resources.getString]
     */
    fun getString(stringRes: Int): String

    /**
     * The string resource representing the total costs of a hospital stay.
     */
    val hospitalTotalCostLabelString: Int
}
