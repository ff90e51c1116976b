/*
 * Runs the bottom sheet that collects the optional details of an immunization entry: date, doctor,
 * a reason type picked from a list, and two free-text fields. The fragment implements the view
 * contract. A lazily built presenter receives each input change and writes it into a shared
 * immunization store through copy-based saveToStore updates. The presenter is bound in onStart,
 * unbound in onStop and cleaned up in onDestroy. While bound, it calls back into this view to fill
 * fields, switch the save button between states, show loading, and navigate or dismiss the sheet.
 */
package com.ibm.health.ega.ui.immunization.entryflow.optionals

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.get
import com.ibm.ega.android.communication.models.items.HumanName
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.navigation.android.triggerBackNavigation
import com.ibm.health.contract.HealthEngineActivity
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaImmunizationOptionalsBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.immunization.entryflow.vaccine.VaccineSelectBottomSheetNav
import com.ibm.health.ega.ui.immunization.entryflow.vaccine.VaccineSelectPresenter
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.pagination.PaginationListener
import com.ibm.health.ui.HuiFsOptionPicker
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetFragment
import com.ibm.health.ui.fab.FabState
import com.ibm.health.ui.listeners.HuiFsOptionPickerSelectionListener
import com.ibm.health.ui.util.configureTabAndArrowFocusOrder
import com.ibm.health.ui.util.toggleFragment

class ImmunizationOptionalsFragment : HuiBottomSheetFragment(), ImmunizationOptionalsView {

    private val binding by viewBinding(EgaImmunizationOptionalsBinding::inflate)

    /**
     * Lazy so the string is resolved only once the fragment has a context; toggleFabLoading,
     * setFabCancel and setFabOk all reuse it.
     */
    private val saveButtonText by lazy {
        getString(R.string.ega_common_form_sheet_label_save)
    }

    private val args: ImmunizationOptionalsFragmentNav by lazy {
        getArgs<ImmunizationOptionalsFragmentNav>()
    }

    /**
     * Built on first access, which is the autoRun in onViewCreated. Create versus edit mode and
     * the entry id come from the navigation args, and every collaborator is pulled from the
     * dependency container.
     */
    private val presenter: ImmunizationOptionalsPresenter by lazy {
        with(args) {
            ImmunizationOptionalsPresenter(
                isInCreateMode = isInCreateMode,
                entryId = entryId,
                egaImmunizationInteractor = getEgaDeps().immunization.interactor(),
                egaReasonCodeInteractor = getEgaDeps().immunization.reasonCodeInteractor(),
                store = getEgaDeps().immunization.immunizationDataStore(),
                saveOrUpdateImmunizationUseCase = getEgaDeps().immunization.saveOrUpdateImmunizationUseCase(),
                scheduler = getEgaDeps().schedulerProvider
            )
        }
    }

    /**
     * Reads and writes go straight to the date widget, so the value always reflects what is
     * currently on screen.
     */
    override var immunizationDate: String
        get() = binding.egaImmunizationDate.text
        set(value) {
            binding.egaImmunizationDate.text = value
        }

    override var immunizationOptionalsItems: List<HuiFsOptionPicker.EgaFsOption>
        get() = binding.egaImmunizationType.items
        set(value) {
            binding.egaImmunizationType.items = value
        }

    override var doctor: String
        get() = binding.egaImmunizationDoctorFieldEdit.text.toString()
        set(value) {
            // Once onViewCreated has attached the TextWatchers, setting text here also fires
            // afterTextChanged, so a presenter write is echoed back into the store.
            binding.egaImmunizationDoctorFieldEdit.text =
                Editable.Factory.getInstance().newEditable(value)
        }

    override var selectedImmunizationType: Int?
        get() = binding.egaImmunizationType.selectedPosition
        set(value) {
            binding.egaImmunizationType.selectedPosition = value
        }

    override var vaccine: String
        get() = binding.egaImmunizationVaccineFieldEdit.text.toString()
        set(value) {
            binding.egaImmunizationVaccineFieldEdit.text =
                Editable.Factory.getInstance().newEditable(value)
        }

    override var charge: String
        get() = binding.egaImmunizationChargeFieldEdit.text.toString()
        set(value) {
            binding.egaImmunizationChargeFieldEdit.text =
                Editable.Factory.getInstance().newEditable(value)
        }

    override fun setHeader(text: String) {
        configureTitle(text)
    }

    /**
     * In create mode this returns false, so back leaves without a prompt; only editing an existing
     * entry asks for confirmation.
     */
    override fun shouldShowConfirmationAlertBeforeBackPress(): Boolean {
        return !args.isInCreateMode
    }

    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean {
        return !args.isInCreateMode
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBottomViewVisibility(true)
        val dateInput = binding.egaImmunizationDate
        // The block reads inputState through get, so the presenter is notified again each time
        // that state changes, not just once.
        autoRun {
            presenter.onDateInputChanged(get(dateInput.inputState))
        }

        binding.egaImmunizationDate.setDataChangedListener {
            presenter.onDateChanged(it)
        }

        setTitleAction {
            presenter.onImmunizationHeaderPressed()
        }

        // Each edit of the field named charge is stored as the entry's lotNumber.
        binding.egaImmunizationChargeFieldEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.saveToStore { it.copy(lotNumber = s.toString()) }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Each edit of the vaccine field is stored as the entry's note, not as a vaccine code.
        binding.egaImmunizationVaccineFieldEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.saveToStore { it.copy(note = s.toString()) }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.egaImmunizationDoctorFieldEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A blank doctor name clears the stored practitioner
                if (s.toString().isBlank()) {
                    presenter.saveToStore { it.copy(practitioner = null) }
                } else {
                    // The whole trimmed-or-not text goes into the fourth HumanName argument, and
                    // the first three are null. For example, "  " clears the practitioner, while
                    // "Dr. A" stores a practitioner whose name holds "Dr. A".
                    presenter.saveToStore {
                        it.copy(practitioner = Practitioner(name = HumanName(null, null, null, s.toString())))
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.egaImmunizationType.setSelectionListener(object :
            HuiFsOptionPickerSelectionListener {
            override fun onSelectionChanged(selectedPosition: Int?) {
                // The position may be null when nothing is selected; the presenter turns it into a
                // reason code.
                presenter.saveReasonCode(selectedPosition)
            }
        })

        // Tab and arrow focus moves in this list's order: date, doctor, type, vaccine, then
        // charge.
        configureTabAndArrowFocusOrder(
            binding.egaImmunizationDate,
            binding.egaImmunizationDoctorField,
            binding.egaImmunizationType,
            binding.egaImmunizationVaccineField,
            binding.egaImmunizationChargeField
        )
    }

    override fun onStart() {
        super.onStart()
        // Binding in onStart and unbinding before super.onStop limits presenter callbacks to the
        // period when the sheet is started.
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun onDestroy() {
        presenter.cleanup()
        super.onDestroy()
    }

    override fun onActionButtonClicked(): Boolean {
        // presenter.onNext runs only when the date validates. The method returns false in both
        // cases.
        if (binding.egaImmunizationDate.validate(true)) presenter.onNext()
        return false
    }

    override fun setLoading(isLoading: Boolean) {
        // When isLoading is true, the loading fragment is shown and the options container is
        // hidden; false reverses this.
        toggleFragment(
            visible = isLoading,
            fragmentId = R.id.ega_immunization_optionals_loading_fragment,
            otherContent = binding.egaImmunizationOptionalsContainer
        )
    }

    override fun paginateForward() {
        (activity as? PaginationListener)?.paginate(forward = true)
    }

    override fun toggleFabLoading(loading: Boolean) {
        // Shows a spinner on the FAB while loading; otherwise it restores the enabled save label.
        fabButton.state = (
            if (loading) FabState.Loading else FabState.Text(saveButtonText)
        )
    }

    override fun showConfirmation(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    override fun dismissBottomSheet(requestRefresh: Boolean) {
        dismiss(requestRefresh)
    }

    override fun navigateBack() {
        triggerBackNavigation()
    }

    override fun navigateToImmunizationTab() {
        (activity as? HealthEngineActivity)?.let {
            it.navigateToTab(getString(TimelineFilter.IMMUNIZATION.titleStringRes))
        }
    }

    override fun navigateToVaccineFragment() {
        // Pushes the vaccine picker restricted to the NOT_COMBINED filter, passing true as its
        // second argument.
        findNavigator()
            .push(
                VaccineSelectBottomSheetNav(
                    VaccineSelectPresenter.VaccineCodeFilter.NOT_COMBINED,
                    true
                )
            )
    }

    override fun setFabCancel() {
        // Keeps the save label but uses the disabled FAB state; setFabOk switches back to the
        // enabled text state.
        fabButton.state = FabState.TextDisabled(saveButtonText)
    }

    override fun setFabOk() {
        fabButton.state = FabState.Text(saveButtonText)
    }

    override fun onDismissed() {
        // The dismissal is passed on so the presenter can react to the sheet closing.
        presenter.onBottomSheetDismissed()
    }

    /**
     * A picker option carrying only display text, matching what HuiFsOptionPicker.EgaFsOption
     * requires.
     */
    data class ImmunizationOptionalsItem(
        override val text: String
    ) : HuiFsOptionPicker.EgaFsOption
}
