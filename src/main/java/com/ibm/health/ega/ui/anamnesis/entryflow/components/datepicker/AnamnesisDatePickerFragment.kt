/*
 * Lets the user pick one date in the anamnesis flow, using a calendar tied to a view model. The
 * view model is built from the navigation arguments plus the inherited section, form and question
 * ids. Calendar taps go to the view model. A reactive block writes the selected date back into the
 * calendar and enables the action button only while a date is set. Confirming goes through the
 * view model, and navigateToOverview opens the overview sheet for the answer when it is called.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.datepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionFragment
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisViewState
import com.ibm.health.ega.ui.anamnesis.entryflow.components.overviewlist.AnamnesisOverviewListBottomSheetNav
import com.ibm.health.ui.HuiCalendar
import com.prolificinteractive.materialcalendarview.CalendarDay

/**
 * Date page of the anamnesis questionnaire, either for a date question or for the date of a choice
 * picked on the single choice page before.
 */
class AnamnesisDatePickerFragment : AnamnesisQuestionFragment(), AnamnesisDatePickerEvents {

    private val args by lazy { getArgs<AnamnesisDatePickerFragmentNav>() }

    override val viewModel: AnamnesisDatePickerViewModel by reactiveState {
        // Missing link id or item title become empty strings, so the view model never gets null
        // for them.
        AnamnesisDatePickerViewModel(
            selectedLinkId = args.selectedLinkId.orEmpty(),
            selectedItem = args.selectedItemTitle.orEmpty(),
            sectionId = sectionId,
            formId = formId,
            questionId = questionId,
            scope = scope
        )
    }

    /**
     * The whole view is a HuiCalendar, and the cast in onViewCreated depends on this.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        HuiCalendar(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val calendar = view as HuiCalendar
        calendar.setDateChangedListener { viewModel.onDateChanged(it) }

        // Runs again whenever selectedDate changes. A null date leaves the calendar's selection as
        // it is but disables the action button. Otherwise the LocalDate is split into year,
        // monthValue and dayOfMonth to build the CalendarDay.
        autoRun {
            val date = get(viewModel.selectedDate)
            date?.let { calendar.selectedDate = CalendarDay.from(it.year, it.monthValue, it.dayOfMonth) }
            setViewState(AnamnesisViewState.ActionText(saveButtonText, date != null))
        }
    }

    /**
     * Matches the enabled state set above: a date must be selected.
     */
    override fun canContinue(): Boolean = viewModel.selectedDate.value != null

    override fun onActionButtonClicked(): Boolean {
        // The view model decides what happens after confirming, and false is returned to the base
        // class.
        viewModel.onDateConfirmed()
        return false
    }

    /**
     * Everything the sheet shows comes from these arguments; answerID and sectionId may be null.
     */
    override fun navigateToOverview(answerID: String?, isCombined: Boolean, sectionId: String?, formId: String) {
        findNavigator().push(
            AnamnesisOverviewListBottomSheetNav(
                sectionLinkId = sectionId,
                formLinkId = formId,
                answersLinkId = answerID,
                isCombined = isCombined
            )
        )
    }
}
