/*
 * Callbacks raised by the data pool selection screen: consent navigation with selected and
 * deselected pools, unsubscribe submission and dismissal.
 */
package com.ibm.health.ega.ui.datarequest.insurance

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.dialog.DialogView

interface DataPoolSelectionEvents: BaseEvents, DialogView {
    fun onNavigateToConsentFragment(
            selectedDataPools: List<String>,
            deselectedDataPools: List<String>,
            shouldPopBackstack: Boolean
    )
    fun onSubmitUnsubscribe()
    fun onDismissView()
}
