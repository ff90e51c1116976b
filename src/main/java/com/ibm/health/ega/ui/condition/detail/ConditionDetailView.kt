/*
 * Defines the contract that the condition detail presenter uses to drive its screen. It combines
 * event, dialog, bottom sheet, medical case tag and loading capabilities with screen-specific
 * calls for the header, content, closing and data pool selection.
 */
package com.ibm.health.ega.ui.condition.detail

import androidx.annotation.StringRes
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.condition.detail.presentation.ConditionDetailPresentation
import com.ibm.health.ega.ui.medicalcase.util.MedicalCaseTagsView
import com.ibm.health.ui.bottomsheet.BottomSheetActivity
import com.ibm.health.ui.dialog.DialogListener
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView
import com.ibm.health.ui.popupmenu.EgaPopupMenu

interface ConditionDetailView : BaseEvents, DialogView, BottomSheetActivity, MedicalCaseTagsView,
    DialogListener, LoadingView {

    fun setDetailViewHeaderInfo(
        title: String,
        subtitle1: String?,
        @StringRes subtitle2ResId: Int,
        menuItems: List<EgaPopupMenu.Item>,
        menuAction: (EgaPopupMenu.Item) -> Unit
    )

    fun setConditionDetailPresentation(diagnose: ConditionDetailPresentation)

    fun close()

    /**
     * Lets the presenter resolve string resources through the view; an Activity already provides
     * this signature.
     */
    fun getString(@StringRes stringRes: Int): String

    fun openDataPoolSelection(uncheckDataPool: DataPool)

    /**
     * By default, any dialog action closes the screen, whatever its id or tag.
     */
    override fun onDialogAction(dialogId: Int, dialogTag: String) = close()
}
