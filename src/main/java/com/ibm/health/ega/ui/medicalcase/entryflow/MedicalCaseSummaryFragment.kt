/*
 * Hosts the create or edit form for a medical case in a bottom sheet and serves as the view for
 * MedicalCaseSummaryPresenter. Text watchers report title and note edits to the presenter. The
 * presenter reads and writes the fields through title and note, drives the bottom bar through
 * toggleFabLoading and setBottomBarState, and picks the header through setHeader. The presenter is
 * bound in onStart and unbound in onStop. Button clicks, dismissal and cancel confirmation are
 * handed to the presenter.
 */
package com.ibm.health.ega.ui.medicalcase.entryflow

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaMedicalCaseSummaryBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetActivity
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate

/**
 * Fragment that shows form to create/ edit a medical case
 */
class MedicalCaseSummaryFragment : CommonBaseFragment(), BottomSheetDelegate,
    MedicalCaseSummaryView {

    private val binding by viewBinding(EgaMedicalCaseSummaryBinding::inflate)

    /**
     * The presenter is built lazily from the shared dependencies, once per fragment instance, on
     * its first use.
     */
    private val presenter: MedicalCaseSummaryPresenter by lazy {
        MedicalCaseSummaryPresenter(
            getEgaDeps().medicalCase.useCase(),
            getEgaDeps().medicalCase.store(),
            getEgaDeps().schedulerProvider
        )
    }

    /**
     * Read from the navigation arguments on first access; it is null when the nav carried no id.
     */
    override val entryId: String? by lazy {
        getArgs<MedicalCaseSummaryFragmentNav>().entryId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Only afterTextChanged acts, and it passes no text to the presenter. The current
            // value is available through title.
            egaMedicalCaseTitleFieldEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    presenter.onTitleChanged()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            egaMedicalCaseNoteFieldEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    presenter.onNoteChanged()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }

        // This first state is replaced in onStart by the disabled Create text.
        bottomSheetBarState(BottomSheet.BottomBarState.NoFabButton)
        bottomSheet()?.showCloseButton()
    }

    override fun onStart() {
        super.onStart()
        // Each start resets the bar to disabled Create before the presenter is bound. Any state
        // the presenter sets while or after binding therefore wins.
        bottomSheet()?.contentMode = BottomSheet.ContentMode.WRAP_CONTENT
        bottomSheetBarState(
            BottomSheet.BottomBarState.TextDisabled(getString(R.string.ega_create))
        )
        presenter.bind(this)
    }

    override fun onStop() {
        // The presenter is unbound before super.onStop runs.
        presenter.unbind()
        super.onStop()
    }

    /**
     * When loading ends, the enabled OK text is a Text state, which is the only state
     * onBottomSheetFabClicked acts on.
     */
    override fun toggleFabLoading(visible: Boolean) {
        if (visible) {
            bottomSheetBarState(BottomSheet.BottomBarState.Loading)
        } else {
            bottomSheetBarState(
                BottomSheet.BottomBarState.Text(getString(R.string.ega_ok))
            )
        }
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        // The TextDisabled and Loading states ignore the click. The method returns true in every
        // case, consuming the click.
        if (bottomSheet.bottomBarState is BottomSheet.BottomBarState.Text) {
            presenter.onNext()
        }
        return true
    }

    override fun onBottomSheetDismissActionTriggered() {
        presenter.onBottomSheetDismissed()
    }

    override fun dismissBottomSheet(refreshRequested: Boolean) {
        // All overlays are dismissed with the refresh flag. The medical case tab is then selected
        // by its title, but only if the host is a BottomSheetActivity.
        bottomSheet()?.dismissAllOverlays(refreshRequested)
        (requireActivity() as? BottomSheetActivity)?.selectTab(getString(TimelineFilter.MEDICAL_CASE.titleStringRes))
    }

    override fun setBottomBarState(state: BottomSheet.BottomBarState) {
        bottomSheetBarState(state)
    }

    /**
     * Cancelling and pressing back use the same presenter check.
     */
    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean {
        return presenter.shouldShowConfirmationAlert()
    }

    override fun shouldShowConfirmationAlertBeforeBackPress(): Boolean {
        return presenter.shouldShowConfirmationAlert()
    }

    override var title: String
        get() = binding.egaMedicalCaseTitleFieldEdit.text.toString()
        set(value) {
            // Assigning the text here also fires the watcher, so a filled-in value calls
            // onTitleChanged too.
            binding.egaMedicalCaseTitleFieldEdit.text = Editable.Factory.getInstance()
                .newEditable(value)
        }

    override var note: String
        get() = binding.egaMedicalCaseNoteFieldEdit.text.toString()
        set(value) {
            // As with title, this assignment fires the note watcher, which calls onNoteChanged.
            binding.egaMedicalCaseNoteFieldEdit.text = Editable.Factory.getInstance()
                .newEditable(value)
        }

    /**
     * The header reads the cases title for a new case and the edit header otherwise. Nothing
     * happens when no bottom sheet is attached.
     */
    override fun setHeader(isNew: Boolean) {
        if (isNew) {
            bottomSheet()?.title = getString(R.string.ega_cases_title)
        } else {
            bottomSheet()?.title = getString(R.string.ega_cases_edit_header)
        }
    }
}
