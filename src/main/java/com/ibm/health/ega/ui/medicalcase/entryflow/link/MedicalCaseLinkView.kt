package com.ibm.health.ega.ui.medicalcase.entryflow.link

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.common.list.EgaListView
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.dialog.LoadingView

/**
 * MVPView for the MedicalCaseEntryFlow, which takes a [MedicalCaseEntryLink] to retrieve the
 * medical cases a thing can be assigned to
 */
interface MedicalCaseLinkView : BaseEvents, BottomSheetDelegate, LoadingView,
    EgaListView<MedicalCaseLinkPresentation> {

    /**
     * The base [MedicalCaseEntryLink]
     */
    val medicalCaseEntryLink: MedicalCaseEntryLink
    /**
     * @param stringRes String resource id to be accessed in the view
     * @return The translated string defined by [stringRes]
     */
    fun getString(stringRes: Int): String

    /**
     * @param title The title to be displayed on top of the MedicalCaseLinkView
     */
    fun setTitle(title: String)

    /**
     * @param noMedicalCases True if there are no medical cases to show
     */
    fun toggleViewState(noMedicalCases: Boolean)

    /**
     * Dismisses the bottom sheet
     */
    fun dismissBottomSheet()

    /**
     * List of the medical case ids selected in this view
     */
    val selectedMedicalCaseIds: List<String>
}
