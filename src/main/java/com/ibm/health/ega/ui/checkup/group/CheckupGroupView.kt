/*
 * Declares what the checkup group screen offers its caller: showing the list or a single updated
 * checkup, opening detail and bottom sheets for type, date or edit, showing or hiding the stage
 * summary, closing, and resolving string resources. It also takes on the dialog, loading, refresh
 * and event contracts of the interfaces it extends.
 */
package com.ibm.health.ega.ui.checkup.group

import androidx.annotation.StringRes
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.checkup.CheckupType
import com.ibm.health.ega.ui.checkup.group.presentation.CheckupPresentation
import com.ibm.health.ega.ui.common.util.Refreshable
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView

interface CheckupGroupView : BaseEvents, DialogView, Refreshable, LoadingView {

    fun displayCheckups(checkups: List<CheckupPresentation>)
    fun close()

    fun openDetailView(itemId: String, checkupType: CheckupType)

    fun openSheetWithTypeSelection()
    fun openSheetWithDateSelection()
    fun openSheetWithEdit(itemId: String)

    fun updateStageView(isComplete: Boolean, dueDate: String?, warningText: String?, suggestionText: String?)
    /**
     * Takes a single checkup together with the CloseSwipeMenu payload type, matching the adapter
     * payload that closes a row's swipe menu without rebinding its text.
     */
    fun displayCheckup(checkup: CheckupPresentation, closeSwipeMenu: TimelinePayloadType.CloseSwipeMenu)

    fun hideStageView()

    fun getString(@StringRes resId: Int): String
    fun getString(@StringRes resId: Int, formatArgs: Array<Any>): String
}
