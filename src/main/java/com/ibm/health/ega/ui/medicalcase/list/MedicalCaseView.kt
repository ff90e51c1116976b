/*
 * Declares what a medical case list screen exposes: inherited loading, dialog, refresh and stage
 * behaviour, plus calls to show a full list or a single item, remove an item, open a bottom sheet
 * and navigate to one case by identifier.
 */
package com.ibm.health.ega.ui.medicalcase.list

import androidx.annotation.StringRes
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.ega.ui.common.stageview.StageView
import com.ibm.health.ega.ui.common.util.Refreshable
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView

interface MedicalCaseView : BaseEvents, LoadingView, Refreshable, StageView, DialogView {

    /**
     * Resolves a string resource to text through the view.
     */
    fun getString(@StringRes stringRes: Int): String

    fun displayMedicalCase(
        medicalCasePresentation: MedicalCasePresentation,
        closeSwipeMenu: TimelinePayloadType.CloseSwipeMenu
    )

    fun displayMedicalCases(medicalCases: List<MedicalCasePresentation>)

    fun removeMedicalCase(medicalCasePresentation: MedicalCasePresentation)

    fun showBottomSheet(fragmentNav: FragmentNav)

    fun openDetailMedicalCase(medicalCaseId: String)
}
