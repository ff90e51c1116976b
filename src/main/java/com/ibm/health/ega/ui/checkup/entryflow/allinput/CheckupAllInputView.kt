package com.ibm.health.ega.ui.checkup.entryflow.allinput

import androidx.fragment.app.Fragment

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.timeline.pagination.PaginationView
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.bottomsheet.BottomSheetTitleClickedHandler
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.dialog.LoadingView

import java.time.LocalDate
import java.time.LocalTime

/** View requirements for the Checkup-All-Inputs. */
interface CheckupAllInputView :
    BaseEvents,
    BottomSheetDelegate,
    BottomSheetTitleClickedHandler,
    LoadingView,
    PaginationView {

    /**
     * Updates the title.
     *
     * @param title title to be set.
     */
    fun setTitle(title: String)

    /** @return the checkup Id */
    val checkupId: String
    /** @return the date */
    var date: String
    /** @param date set the date to be set. */
    /** @param date set the date to be set. */
    fun setDate(date: LocalDate)

    /** @return the time */
    var time: String
    /** @param time set the time to be set. */
    /** @param time set the time to be set. */
    fun setTime(time: LocalTime)

    /** @return practitioner's name */
    var practitioner: String
    /** @param practitioner set the practitioner to be set. */
    /** @return note provided by the user */
    var note: String
    /** @param note set the note to be set. */
    /**
     * Hide bottom sheet.
     * @param refreshRequested true if a refresh is requested.
     */
    fun dismissBottomSheet(refreshRequested: Boolean = true)

    /** Show loading on the Checkup CTA. */
    fun showFabLoading()

    /** Hide loading on the Checkup CTA. */
    fun hideFabLoading()

    /**
     * Set the bottom bar state.
     *
     * @param state bottom bar state.
     */
    fun setBottomBarState(state: BottomSheet.BottomBarState)

    /** Navigate to the checkups tab */
    fun navigateToCheckupTab()

    /** Navigate to the checkup types selection list */
    fun navigateToCheckupTypesList()
}
