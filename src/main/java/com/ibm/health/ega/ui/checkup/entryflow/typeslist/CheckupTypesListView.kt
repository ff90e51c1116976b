package com.ibm.health.ega.ui.checkup.entryflow.typeslist

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.dialog.LoadingView

/**
 * View for creating a new checkup event.
 * Gives the user the possibility to select the type.
 */
interface CheckupTypesListView : BaseEvents, BottomSheetDelegate, LoadingView {

    var listEntries: List<CheckupTypePresentation>
    /**
     * Null means nothing is selected.
     */
    var selectedPosition: Int?

    fun navigateToCheckupDescription()

    fun showCancelButton()

    fun hideCancelButton()

    /**
     * When true, back press leaves the stored checkup in place.
     */
    val isModal: Boolean
}
