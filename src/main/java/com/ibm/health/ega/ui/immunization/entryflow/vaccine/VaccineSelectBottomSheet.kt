/*
 * Shows the vaccine type choice as a bottom sheet and serves as the passive view for
 * VaccineSelectPresenter. The presenter is built lazily from injected dependencies and the filter
 * in the navigation arguments. It is bound while the sheet is started and unbound when the sheet
 * stops. It pushes list entries, selection, loading state and navigation into the sheet, while row
 * taps, back presses and dismissal flow back to it. Selection lives in the adapter, which the
 * sheet only forwards to.
 */
package com.ibm.health.ega.ui.immunization.entryflow.vaccine

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaImmunizationVaccineSelectFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.immunization.entryflow.optionals.ImmunizationOptionalsFragmentNav
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetFragment
import com.ibm.health.ui.util.addDefaultItemDecoration
import com.ibm.health.ui.util.doOnBackPressed

class VaccineSelectBottomSheet : HuiBottomSheetFragment(), VaccineSelectView {
    private val args: VaccineSelectBottomSheetNav by lazy { getArgs() }
    private val binding: EgaImmunizationVaccineSelectFragmentBinding by viewBinding(
        EgaImmunizationVaccineSelectFragmentBinding::inflate
    )

    /**
     * Entries set by the presenter go straight into the adapter, which redraws the whole list.
     */
    override var listEntries: List<VaccineSelectPresenter.ListItem> = emptyList()
        set(value) {
            field = value
            adapter.updateList(value)
            adapter.notifyDataSetChanged()
        }
    /**
     * Lazy creation puts off reading the arguments and dependencies until the presenter is first
     * used.
     */
    internal val presenter by lazy {
        VaccineSelectPresenter(
            getEgaDeps().immunization.vaccineCodeInteractor(),
            args.vaccineCodeFilter,
            getEgaDeps().immunization.immunizationDataStore(),
            getEgaDeps().immunization.immunizationVaccineCodeStore(),
            getEgaDeps().schedulerProvider
        )
    }
    /**
     * Row taps are destructured from ClickEvent and passed to the presenter, which decides the new
     * selection.
     */
    private val adapter by lazy {
        VaccineSelectAdapter { (item, position) ->
            presenter.listEntrySelected(item, position)
        }
    }
    /**
     * The selection is stored in the adapter, so setting it here triggers the adapter's targeted
     * row refresh.
     */
    override var selectedPosition: Int?
        get() = adapter.selectedPosition
        set(value) {
            adapter.selectedPosition = value
        }

    override val isModal: Boolean
        get() = args.openedModal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses are handed to the presenter rather than handled by the sheet.
        doOnBackPressed {
            presenter.onBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureTitle(getString(R.string.ega_immunization_choose_type_title))
        // The action button stays disabled and hidden, so choices are made by tapping rows.
        setActionButtonEnabled(false)
        setActionButtonVisibility(false)
        binding.egaVaccineSelectRecyclerview.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@VaccineSelectBottomSheet.adapter
            addDefaultItemDecoration()
        }
    }

    /**
     * Binding in onStart and unbinding before super.onStop limits the presenter's view calls to
     * the started period.
     */
    override fun onStart() {
        super.onStart()
        presenter.bind(view = this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun showLoading() {
        // Switcher child 0 shows the loading state and child 1 shows the list.
        binding.egaVaccineListViewSwitcher.displayedChild = 0
    }

    override fun hideLoading() {
        binding.egaVaccineListViewSwitcher.displayedChild = 1
    }

    /**
     * Opens another instance of this sheet for the given filter and keeps the current modal flag.
     */
    override fun navigateToCombinedList(filter: VaccineSelectPresenter.VaccineCodeFilter) {
        findNavigator().push(
            VaccineSelectBottomSheetNav(
                filter,
                isModal
            )
        )
    }

    override fun navigateToOptionals(isCreateMode: Boolean) {
        findNavigator().push(ImmunizationOptionalsFragmentNav(isCreateMode))
    }

    override fun onActionButtonClicked(): Boolean {
        return false
    }

    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = false
    override fun showCancelButton(show: Boolean) {
    }

    /**
     * Dismissal is forwarded so the presenter can react to the sheet closing.
     */
    override fun onDismissed() {
        presenter.onBottomSheetDismissed()
    }
}
