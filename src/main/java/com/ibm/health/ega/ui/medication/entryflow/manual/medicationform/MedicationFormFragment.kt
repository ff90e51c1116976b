/*
 * Shows a list of medication forms inside a bottom sheet. A child EgaListFragment draws the list,
 * and MedicationFormPresenter supplies the data and handles the actions. Every EgaListView call is
 * forwarded to that child list, so the presenter only ever talks to this fragment. The presenter
 * is bound in onStart and unbound in onStop, so it drives the view only while the fragment is
 * started. Bottom-sheet callbacks pass dismissal to the presenter and return to the previous
 * screen by popping the sheet's back stack.
 */
package com.ibm.health.ega.ui.medication.entryflow.manual.medicationform

import android.os.Bundle
import android.view.View
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.list.EgaListFragment
import com.ibm.health.ega.ui.common.list.EgaListView
import com.ibm.health.ega.ui.databinding.EgaMedicationFormListBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheet.BottomBarState
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.util.doReplaceFragment
import com.ibm.health.ui.util.hideKeyboard
import io.reactivex.Observable

internal class MedicationFormFragment : CommonBaseFragment(), MedicationFormView, EgaListView<MedicationFormPresentation>, BottomSheetDelegate {

    private val binding by viewBinding(EgaMedicationFormListBinding::inflate)

    /**
     * Created lazily and then reused, so the instance placed in the container is the same one that
     * later receives every forwarded list call.
     */
    private val listFragment: EgaListFragment<MedicationFormPresentation> by lazy { EgaListFragment.createInstance() }
    /**
     * Built on first access from the shared dependency graph, so all lifecycle callbacks use one
     * presenter per fragment instance.
     */
    private val presenter: MedicationFormPresenter by lazy {
        MedicationFormPresenter(
            store = egaDeps.medication.store(),
            interactor = egaDeps.medication.formInteractor(),
            scheduler = egaDeps.schedulerProvider
        )
    }
    private val args: MedicationFormFragmentNav by lazy { getArgs() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Puts the list fragment into the container through the child fragment manager, tagged and
        // added to the back stack.
        doReplaceFragment(
            fragmentManager = childFragmentManager,
            containerId = R.id.ega_medication_form_list_container,
            tag = "MedicationFormListFragment",
            addToBackStack = true
        ) { listFragment }

        // If no bottom sheet is attached, the call chain stops and no title is set.
        bottomSheet()?.title = args.title
    }

    override fun onStart() {
        super.onStart()
        // Removes the floating action button while this screen is showing.
        bottomSheetBarState(BottomBarState.NoFabButton)
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinding before super.onStop stops presenter updates before the view is stopped.
        presenter.unbind()
        super.onStop()
    }

    override fun navigateToAllInputScreen() {
        // Hides the keyboard only if the view still exists, then pops the bottom sheet's back
        // stack to go back one screen.
        bottomSheet()?.executeOnBottomSheetFragmentManager { fragmentManager ->
            view?.let { view -> activity?.hideKeyboard(view.windowToken) }
            fragmentManager.popBackStack()
        }
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet) =
        false

    override fun onBottomSheetDismissActionTriggered() {
        presenter.onBottomSheetDismissed()
    }

    /**
     * Asks for a confirmation alert before the flow is cancelled.
     */
    override fun shouldShowConfirmationAlertBeforeCancelling() = true

    /** EgaListView */
    override fun hasMultipleSelection() =
        listFragment.hasMultipleSelection()

    override fun showLoading() =
        listFragment.showLoading()

    override fun hideLoading() =
        listFragment.hideLoading()

    override fun displayList(list: List<MedicationFormPresentation>) =
        listFragment.displayList(list)

    override fun observeItemClicks(): Observable<MedicationFormPresentation> =
        listFragment.observeItemClicks()

    override fun getSelections(): List<MedicationFormPresentation> =
        listFragment.getSelections()

    override fun clearSelection() =
        listFragment.clearSelection()
}
