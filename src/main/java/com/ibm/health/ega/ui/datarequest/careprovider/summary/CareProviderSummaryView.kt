/*
 * Screen contract for the care-provider summary, adding an empty state and a summary display to
 * the shared event, bottom-sheet and loading behaviour.
 */
package com.ibm.health.ega.ui.datarequest.careprovider.summary

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.dialog.LoadingView

interface CareProviderSummaryView : BaseEvents, BottomSheetDelegate, LoadingView {
    fun showEmptyView()
    fun showSummary(presentation: CareProviderSummaryPresentation)
}
