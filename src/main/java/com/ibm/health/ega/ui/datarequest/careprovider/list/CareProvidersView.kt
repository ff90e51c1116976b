/*
 * List and bottom sheet view contract for care providers, adding one call to move on to the next
 * screen.
 */
package com.ibm.health.ega.ui.datarequest.careprovider.list

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.common.list.EgaListView
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate

interface CareProvidersView : BaseEvents, BottomSheetDelegate, EgaListView<CareProviderPresentation> {
    fun navigateToNextScreen()
}
