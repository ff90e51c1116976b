/*
 * Hosts the appointment entry form inside a bottom sheet and acts as the passive view for
 * AppointmentSummaryPresenter when creating or editing an appointment. Listeners registered in
 * onViewCreated forward user input to presenter callbacks, and the presenter writes state back
 * through the AppointmentSummaryView properties and methods overridden here. The presenter is
 * bound in onStart and unbound in onStop, so it drives the view only while the fragment is
 * started. Saving starts from the bottom sheet's action button, which validates date and time
 * before handing control to the presenter.
 */
package com.ibm.health.ega.ui.appointment.entryflow.summary

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.contract.HealthEngineActivity
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.appointment.entryflow.specialty.MedicalSpecialtyListFragmentNav
import com.ibm.health.ega.ui.appointment.entryflow.typeslist.AppointmentTypesFragmentNav
import com.ibm.health.ega.ui.databinding.EgaAppointmentSummaryBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.pagination.PaginationListener
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.bottomsheet.BottomSheetTitleClickedHandler
import com.ibm.health.ui.util.hideKeyboard
import com.ibm.health.ui.util.toggleFragment
import java.time.LocalDate
import java.time.LocalTime

class AppointmentSummaryFragment :
    CommonBaseFragment(),
    BottomSheetDelegate,
    BottomSheetTitleClickedHandler,
    AppointmentSummaryView {

    private val binding by viewBinding(EgaAppointmentSummaryBinding::inflate)
    /**
     * Built on first access; the last argument is true when the navigation arguments carry no id
     * or an empty one, e.g. null gives true and "abc" gives false.
     */
    private val presenter: AppointmentSummaryPresenter by lazy {
        AppointmentSummaryPresenter(
            egaDeps.appointment.interactor(),
            egaDeps.appointment.store(),
            egaDeps.appointment.saveOrUpdateAppointmentUseCase(),
            egaDeps.schedulerProvider,
            // No id means a new appointment is being created
            appointmentId.isNullOrEmpty()
        )
    }

    /**
     * Lazy, so the navigation arguments are read only when the presenter or onStart first needs
     * the id.
     */
    override val appointmentId: String? by lazy {
        getArgs<AppointmentSummaryFragmentNav>().entryId
    }

    /**
     * The getter always returns an empty string; the setter only forwards the value to the bottom
     * sheet title and does nothing when bottomSheet() is null.
     */
    override var header: String
        get() = ""
        set(value) {
            bottomSheet()?.title = value
        }

    override var appointmentType: String
        get() = binding.egaAppointmentTypeField.text
        set(value) {
            binding.egaAppointmentTypeField.text = value
        }

    /**
     * Once onViewCreated has attached its TextWatcher, setting this text also reports the new
     * value back through presenter.onDoctorTextChanged.
     */
    override var practitioner: String
        get() = binding.egaAppointmentDoctorFieldEdit.text.toString()
        set(value) {
            binding.egaAppointmentDoctorFieldEdit
                .setText(Editable.Factory.getInstance().newEditable(value))
        }

    override var note: String
        get() = binding.egaAppointmentNoteFieldEdit.text.toString()
        set(value) {
            binding.egaAppointmentNoteFieldEdit.setText(Editable.Factory.getInstance().newEditable(value))
        }

    override fun dismissBottomSheet(refreshRequested: Boolean) {
        bottomSheet()?.dismissAllOverlays(refreshRequested)
    }

    override fun onBottomSheetDismissActionTriggered() = presenter.onBottomSheetDismissed()
    /**
     * Only VISIBLE counts as shown; both GONE and INVISIBLE return false.
     */
    override fun areOptionalsVisible(): Boolean =
        binding.egaAppointmentOptionalInformationContainer.visibility == View.VISIBLE

    override fun setBottomBarState(state: BottomSheet.BottomBarState) = bottomSheetBarState(state)

    override fun setLoading(isLoading: Boolean) = toggleFragment(
        isLoading,
        R.id.ega_appointment_summary_loading_fragment,
        binding.egaAppointmentSummaryContainer
    )

    override val timeInput: String get() = binding.egaAppointmentTimeEdit.text
    override val dateInput: String get() = binding.egaAppointmentDateEdit.text

    override fun setTime(localTime: LocalTime) { binding.egaAppointmentTimeEdit.data = localTime }
    override fun setDate(localDate: LocalDate) { binding.egaAppointmentDateEdit.data = localDate }

    override fun navigateToAppointmentTypesList() = navigateTo(AppointmentTypesFragmentNav())
    override fun navigateToMedicalSpecialtyList() = navigateTo(MedicalSpecialtyListFragmentNav(false))
    /**
     * Has an effect only when the host activity implements PaginationListener; otherwise the call
     * does nothing.
     */
    override fun paginateForward() {
        (activity as? PaginationListener)?.paginate(true)
    }

    /**
     * Hides the keyboard first, and only when both the view and the activity exist, so it does not
     * stay open over the next screen shown in the sheet.
     */
    private fun navigateTo(fragmentNav: FragmentNav) {
        view?.let { view ->
            activity?.let { activity ->
                activity.hideKeyboard(view.windowToken)
            }
        }
        bottomSheet()?.presentOnBottomSheet(fragmentNav.build())
    }

    /**
     * When not loading, the bar returns to an enabled Text state labelled with the presenter's
     * save button text.
     */
    override fun toggleFabLoading(visible: Boolean) {
        if (visible) {
            bottomSheetBarState(BottomSheet.BottomBarState.Loading)
        } else {
            bottomSheetBarState(BottomSheet.BottomBarState.Text(presenter.saveButtonText))
        }
    }

    override fun showOptionals() {
        // With an empty appointment type the call changes nothing, so the optional section is
        // never revealed before a type is chosen.
        if (binding.egaAppointmentTypeField.text.isNotEmpty()) {
            binding.egaAppointmentOptionalInformationContainer.visibility = View.VISIBLE
        }
    }

    override fun hideOptionals() {
        binding.egaAppointmentOptionalInformationContainer.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.egaAppointmentTypeField.setOnClickListener {
            presenter.onAppointmentTypePressed()
        }

        binding.egaAppointmentDoctorFieldEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.onDoctorTextChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.egaAppointmentNoteFieldEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.onNoteTextChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Empties the field locally before notifying the presenter, so the view already shows the
        // cleared state when the presenter reacts.
        binding.egaAppointmentTypeField.setOnClearAction {
            binding.egaAppointmentTypeField.text = ""
            presenter.onAppointmentTypeCleared()
        }

        // Date and time changes go straight to presenter method references without any checks in
        // this class.
        binding.egaAppointmentDateEdit.setDataChangedListener(presenter::onDateChanged)
        binding.egaAppointmentTimeEdit.setDataChangedListener(presenter::onTimeChanged)

        // Wrap content is the default here; onStart switches to MATCH_PARENT when an existing
        // appointment is being edited.
        bottomSheet()?.contentMode = BottomSheet.ContentMode.WRAP_CONTENT
        bottomSheet()?.showCloseButton()
    }

    override fun onBottomSheetTitleClicked(bottomSheet: BottomSheet) =
        presenter.onTypeClickedAction()

    override fun onStart() {
        super.onStart()

        presenter.bind(this)

        // A non-blank id means an existing entry, so the sheet expands to full height.
        if (!appointmentId.isNullOrBlank()) {
            bottomSheet()?.contentMode = BottomSheet.ContentMode.MATCH_PARENT
        }

        // Each start resets the bar to the disabled save label; the presenter must enable it
        // through setBottomBarState or toggleFabLoading.
        bottomSheetBarState(BottomSheet.BottomBarState.TextDisabled(presenter.saveButtonText))
    }

    override fun onStop() {
        // Unbinds before the superclass stops, so the presenter stops pushing updates to the view
        // first.
        presenter.unbind()
        super.onStop()
    }

    override fun shouldShowConfirmationAlertBeforeCancelling() = true

    /**
     * Presses are ignored unless the bar is in the enabled Text state, so Loading and TextDisabled
     * never trigger a save.
     */
    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        if (bottomSheet.bottomBarState is BottomSheet.BottomBarState.Text) {
            // The list is built eagerly, so both validators run and each field can show its own
            // error; e.g. a valid date with an invalid time blocks onNext.
            val validations = listOf(
                binding.egaAppointmentDateEdit.validate(),
                binding.egaAppointmentTimeEdit.validate()
            )
            if (validations.all { it }) {
                presenter.onNext()
            }
        }
        // The press is always consumed, whether or not validation passed.
        return true // Consume all touches
    }

    /**
     * Selects the appointments tab by its title string, and only when the host is a
     * HealthEngineActivity.
     */
    override fun navigateToAppointmentsTab() {
        (activity as? HealthEngineActivity)?.navigateToTab(getString(TimelineFilter.APPOINTMENT.titleStringRes))
    }

    /**
     * Together with the cancel hook above, this always requests a confirmation alert before the
     * user leaves the form.
     */
    override fun shouldShowConfirmationAlertBeforeBackPress() = true
}
