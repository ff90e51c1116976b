/*
 * Shows a bottom-sheet form for a checkup's date, time, practitioner and note, and acts as the
 * passive view for CheckupAllInputPresenter. Text watchers, date and time listeners and a reactive
 * autoRun pass each input change to the presenter. The presenter sends values, titles and
 * bottom-bar states back through the CheckupAllInputView interface. It is bound in onStart and
 * unbound in onStop, so its callbacks reach this view only while the fragment is started.
 */
package com.ibm.health.ega.ui.checkup.entryflow.allinput

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.get
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.contract.HealthEngineActivity
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.checkup.entryflow.typeslist.CheckupTypesListFragmentNav
import com.ibm.health.ega.ui.databinding.EgaCheckupAllInputFragmentBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.pagination.PaginationListener
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.util.hideKeyboard
import com.ibm.health.ui.util.showFragment
import com.ibm.health.ui.util.hideFragment
import java.time.LocalDate
import java.time.LocalTime

class CheckupAllInputFragment : CheckupAllInputView, CommonBaseFragment() {

    private val binding by viewBinding(EgaCheckupAllInputFragmentBinding::inflate)
    /**
     * Built lazily on first use, so checkupId is read from the navigation arguments only once they
     * are attached. An empty id makes the last constructor flag true.
     */
    private val presenter: CheckupAllInputPresenter by lazy {
        CheckupAllInputPresenter(
            egaDeps.appointment.typeInteractor(),
            egaDeps.appointment.interactor(),
            egaDeps.procedure.interactor(),
            egaDeps.procedure.getAddProcedureToAppointmentUseCase(),
            egaDeps.timeline.paginatingTimelineInteractor(),
            egaDeps.procedure.getProcedureOfAppointmentUseCase(),
            egaDeps.procedure.updateAppointmentProcedureUseCase(),
            egaDeps.notification.checkupNotificationUseCase(),
            egaDeps.procedure.store(),
            egaDeps.schedulerProvider,
            // no checkup id means a new checkup is being entered
            checkupId.isEmpty()
        )
    }
    override val checkupId: String by lazy { getArgs<CheckupAllInputFragmentNav>().checkupId }

    /**
     * The getter returns the field's displayed text, while setDate below writes a typed LocalDate
     * into the same field's data.
     */
    override var date: String
        get() = binding.egaCheckupDateEdit.text
        set(value) {
            binding.egaCheckupDateEdit.text = value
        }

    override var time: String
        get() = binding.egaCheckupTimeEdit.text
        set(value) {
            binding.egaCheckupTimeEdit.text = value
        }

    override var practitioner: String
        get() = binding.egaCheckupPractitionerFieldEdit.text.toString()
        set(value) {
            // Replacing the Editable also fires the doAfterTextChanged watcher set in
            // onViewCreated, so programmatic sets reach the presenter too.
            binding.egaCheckupPractitionerFieldEdit.text = Editable.Factory.getInstance().newEditable(value)
        }

    override var note: String
        get() = binding.egaCheckupNoteFieldEdit.text.toString()
        set(value) {
            binding.egaCheckupNoteFieldEdit.text = Editable.Factory.getInstance().newEditable(value)
        }

    override fun setTitle(title: String) {
        bottomSheet()?.title = title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            egaCheckupPractitionerFieldEdit.doAfterTextChanged { presenter.onDoctorTextChanged(it.toString()) }

            egaCheckupNoteFieldEdit.doAfterTextChanged { presenter.onNoteTextChanged(it.toString()) }

            egaCheckupTimeEdit.setDataChangedListener(presenter::onTimeChanged)
            egaCheckupDateEdit.setDataChangedListener(presenter::onDateChanged)

            // Re-runs whenever either inputState read through get changes, and always hands the
            // presenter both current states together.
            autoRun {
                presenter.onDateOrTimeInputChanged(
                    get(egaCheckupDateEdit.inputState),
                    get(egaCheckupTimeEdit.inputState)
                )
            }
        }

        bottomSheet()?.contentMode = BottomSheet.ContentMode.WRAP_CONTENT
    }

    override fun onBottomSheetTitleClicked(bottomSheet: BottomSheet) {
        presenter.onHeaderClicked()
    }

    override fun onStart() {
        super.onStart()
        presenter.bind(this)
        // The bar starts disabled with the presenter's label; only the presenter's later
        // setBottomBarState calls can enable it.
        bottomSheetBarState(BottomSheet.BottomBarState.TextDisabled(presenter.getButtonText()))
        bottomSheet()?.showCloseButton()
    }

    override fun onStop() {
        // Unbinding before super.onStop stops presenter callbacks from touching a view that is
        // about to stop.
        presenter.unbind()
        super.onStop()
    }

    override fun dismissBottomSheet(refreshRequested: Boolean) {
        bottomSheet()?.dismissAllOverlays(refreshRequested)
    }

    override fun setBottomBarState(state: BottomSheet.BottomBarState) {
        bottomSheetBarState(state)
    }

    override fun setLoading(isLoading: Boolean) {
        binding.egaCheckupAllInputContainer.isVisible = !isLoading
        // The non-null assertions require the layout to hold the loading child fragment; the input
        // container is hidden while it shows.
        if (isLoading) {
            showFragment(childFragmentManager.findFragmentById(R.id.ega_checkup_all_input_loading_fragment)!!, true)
        } else {
            hideFragment(childFragmentManager.findFragmentById(R.id.ega_checkup_all_input_loading_fragment)!!, true)
        }
    }

    override fun setTime(localTime: LocalTime) {
        binding.egaCheckupTimeEdit.data = localTime
    }

    override fun setDate(localDate: LocalDate) {
        binding.egaCheckupDateEdit.data = localDate
    }

    override fun navigateToCheckupTypesList() {
        navigateTo(CheckupTypesListFragmentNav())
    }

    private fun navigateTo(fragmentNav: FragmentNav) {
        // The keyboard is hidden only when both the view and the activity still exist, before the
        // next fragment is presented.
        view?.let {
            activity?.let { activity ->
                activity.hideKeyboard(it.windowToken)
            }
        }
        bottomSheet()?.presentOnBottomSheet(fragmentNav.build())
    }

    override fun showFabLoading() {
        bottomSheetBarState(BottomSheet.BottomBarState.Loading)
    }

    override fun hideFabLoading() {
        // Restores the enabled Text state rather than TextDisabled, so the button accepts clicks
        // again after loading.
        bottomSheetBarState(BottomSheet.BottomBarState.Text(presenter.getButtonText()))
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        // Clicks are ignored while the bar is Loading or TextDisabled. The non-short-circuit and
        // runs both validate calls, so both fields can show their errors at once. Returning true
        // marks the click as handled in every case.
        if (bottomSheet.bottomBarState is BottomSheet.BottomBarState.Text) {
            if (binding.egaCheckupDateEdit.validate() and binding.egaCheckupTimeEdit.validate()) {
                presenter.onCheckPressed()
            }
        }
        return true
    }

    override fun paginateForward() {
        (activity as? PaginationListener)?.paginate(true)
    }

    override fun navigateToCheckupTab() {
        (activity as? HealthEngineActivity)?.navigateToTab(getString(TimelineFilter.CHECKUP.titleStringRes))
    }

    override fun onBottomSheetDismissActionTriggered() {
        // A plain dismiss reports onBottomSheetDismissed, while a cancel confirmed by the user
        // reports onBottomSheetCanceled below.
        presenter.onBottomSheetDismissed()
    }

    override fun onDismissedAfterConfirmation(triggeredFromBackpress: Boolean) {
        presenter.onBottomSheetCanceled()
    }

    /**
     * Both hooks return true, so cancelling and back press always ask for confirmation first.
     */
    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = true

    override fun shouldShowConfirmationAlertBeforeBackPress(): Boolean = true
}
