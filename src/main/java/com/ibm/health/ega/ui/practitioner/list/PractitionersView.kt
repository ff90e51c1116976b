/*
 * Declares what a practitioner list screen offers its caller: showing or updating rows, hiding
 * one, the refresh date, empty state, the generate button and loading indicators for imported and
 * inbox practitioners.
 */
package com.ibm.health.ega.ui.practitioner.list

import androidx.recyclerview.widget.DiffUtil
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.common.stageview.StageView
import com.ibm.health.ega.ui.common.util.Refreshable
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.dialog.DialogView
import java.time.LocalDate

interface PractitionersView : BaseEvents, Refreshable, DialogView, StageView {

    fun navigateToHiddenPractitioners()

    /**
     * Takes the full list together with an optional precomputed DiffUtil result for it.
     */
    fun displayPractitioners(
        presentations: List<PractitionerPresentation>,
        diffUtilsResult: DiffUtil.DiffResult?
    )

    /**
     * Updates one row that is already shown, carrying the CloseSwipeMenu payload type.
     */
    fun displayPractitioner(
        presentation: PractitionerPresentation,
        closeSwipeMenu: TimelinePayloadType.CloseSwipeMenu
    )

    fun hidePractitioner(identifier: String)
    fun setListState(isEmpty: Boolean)
    fun setRefreshDate(date: LocalDate?)
    fun hideGenerateActionButton()
    fun showGenerateActionButton()
    fun enableGenerateButton()
    fun disableGenerateButton()
    fun showLoadingForImportedPractitioners()
    fun hideLoadingForImportedPractitioners()

    fun showLoadingForInboxPractitioners()
    fun hideLoadingForInboxPractitioners()
    fun getDoctorPlaceHolderString(): String?
}
