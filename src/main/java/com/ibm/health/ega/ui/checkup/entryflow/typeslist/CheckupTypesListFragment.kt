/*
 * Hosts the checkup types list inside a bottom sheet and acts as the view for its presenter. Taps
 * in the adapter update the shown selection and forward the chosen item to the presenter. The
 * presenter drives loading, list content and navigation through the view members here. It is bound
 * in onStart and unbound in onStop, so it only talks to the fragment while the fragment is
 * started. Back presses and the sheet's destruction are passed on to it.
 */
package com.ibm.health.ega.ui.checkup.entryflow.typeslist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.checkup.entryflow.description.CheckupDescriptionFragmentNav
import com.ibm.health.ega.ui.databinding.EgaCheckupTypesListFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.util.addDefaultItemDecoration

internal class CheckupTypesListFragment : CommonBaseFragment(), CheckupTypesListView {

    private val args: CheckupTypesListFragmentNav by lazy { getArgs<CheckupTypesListFragmentNav>() }
    private val binding by viewBinding(EgaCheckupTypesListFragmentBinding::inflate)
    internal val presenter by lazy {
        CheckupTypesListPresenter(
            getEgaDeps().procedure.activityDefinitionInteractor(),
            getEgaDeps().procedure.store(),
            getEgaDeps().schedulerProvider
        )
    }

    private val adapter by lazy {
        CheckupTypesListAdapter { clickEvent ->
            selectedPosition = clickEvent.position
            presenter.onActivityDefinitionSelected(clickEvent.item)
        }
    }

    // region CheckupTypesListView implementation
    override fun showCancelButton() {}

    override fun hideCancelButton() {}

    override fun setLoading(isLoading: Boolean) {
        // Child 0 of the switcher is shown while loading, child 1 otherwise.
        binding.egaPreventionTypesViewSwitcher.displayedChild = if (isLoading) 0 else 1
    }

    override var listEntries: List<CheckupTypePresentation> = emptyList()
        set(value) {
            field = value
            adapter.updateList(field)
            adapter.notifyDataSetChanged()
        }

    /**
     * The selection is not stored here; this property reads and writes the adapter's state.
     */
    override var selectedPosition: Int?
        get() = adapter.getSelectedPosition()
        set(value) = adapter.setSelectedPosition(value)

    override fun navigateToCheckupDescription() {
        // Shows the description step on the same bottom sheet, and does nothing if the fragment is
        // not in one.
        bottomSheet()?.presentOnBottomSheet(CheckupDescriptionFragmentNav().build())
    }

    /**
     * Taken from the navigation arguments, and false unless the opener set it.
     */
    override val isModal: Boolean
        get() = args.openedModal

    // endregion

    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = false

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet) = false

    override fun onBottomSheetBackPressed() {
        presenter.onBackPressed()
    }

    override fun onBottomSheetDestroyed() {
        presenter.onBottomSheetDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet wraps its content; together with the bar state and close button set below, it
        // shows a close button but no floating action button.
        bottomSheet()?.contentMode = BottomSheet.ContentMode.WRAP_CONTENT
        bottomSheet()?.title = getString(R.string.ega_procedure_choose_type_title)

        binding.egaPreventionTypesListRecyclerview.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CheckupTypesListFragment.adapter
            addDefaultItemDecoration()
        }

        bottomSheetBarState(BottomSheet.BottomBarState.NoFabButton)
        bottomSheet()?.showCloseButton()
    }

    override fun onStart() {
        super.onStart()
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }
}
