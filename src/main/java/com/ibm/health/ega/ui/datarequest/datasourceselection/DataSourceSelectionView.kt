/*
 * Contract the presenter drives. The view builds the data source entries from an insurance type
 * and two counts passed as strings, and it handles navigation, list display and errors.
 */
package com.ibm.health.ega.ui.datarequest.datasourceselection

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.common.list.EgaListView

interface DataSourceSelectionView : BaseEvents, EgaListView<DataSourcePresentation> {

    fun dataSourceArray(
        insurance: InsuranceType,
        activeSubscription: String,
        numberOfSubscription: String
    ): Array<DataSourcePresentation>

    var insuranceType: InsuranceType

    /**
     * The presenter passes true only when it auto-forwards a single entry.
     */
    fun navigateToDataPoolSelection(
        type: DataSourcePresentation.DataSourceType,
        shouldPopBackstack: Boolean = false
    )

    fun presentPractitionerServiceConsent()

    fun navigateBack()
}
