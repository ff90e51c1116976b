/*
 * Shows the appointment type picker in a bottom sheet by hosting a reusable list fragment and
 * exposing its operations to a presenter. The presenter is bound in onStart and unbound in onStop,
 * so it drives the view only while the fragment is started. Every list-related view method
 * forwards to the same child list fragment. Going to the summary hides the keyboard and pops the
 * bottom sheet's back stack.
 */
package com.ibm.health.ega.ui.appointment.entryflow.typeslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ibm.health.ega.ui.common.list.EgaListFragment
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.util.hideKeyboard
import com.ibm.health.ui.util.doReplaceFragment

import io.reactivex.Observable

import com.ibm.health.ega.ui.R

class AppointmentTypesFragment : CommonBaseFragment(), AppointmentTypesView, BottomSheetDelegate {

    /**
     * Lazy, so onViewCreated and all forwarding methods below reach one shared instance.
     */
    private val listFragment by lazy { EgaListFragment.createInstance<AppointmentTypePresentation>(true) }
    /**
     * Built on first use, in onStart, from the shared dependency container.
     */
    private val presenter: AppointmentTypesPresenter by lazy {
        AppointmentTypesPresenter(
            typeInteractor = egaDeps.appointment.typeInteractor(),
            store = egaDeps.appointment.store(),
            scheduler = egaDeps.schedulerProvider
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.ega_appointment_type_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Places the list fragment into the layout container, with allowStateLoss passed as true.
        childFragmentManager.doReplaceFragment(
            containerId = R.id.ega_appointment_type_list_container,
            tag = "AppointmentTypeListFragment",
            allowStateLoss = true
        ) { listFragment }
    }

    override fun onStart() {
        super.onStart()

        bottomSheetBarState(BottomSheet.BottomBarState.NoFabButton)
        bottomSheet()?.title = getString(R.string.ega_appointment_intention_label)

        // Binding happens after onViewCreated has attached the list child, so the presenter's
        // calls reach a hosted list.
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinds before super.onStop so the presenter stops driving the view before the fragment
        // finishes stopping.
        presenter.unbind()
        super.onStop()
    }

    override fun navigateToSummary() {
        bottomSheet()?.executeOnBottomSheetFragmentManager {
            // Hides the keyboard only if this fragment still has a view, then pops back to the
            // previous entry.
            this.view?.let { view -> activity?.hideKeyboard(view.windowToken) }
            it.popBackStack()
        }
    }

    override fun hasMultipleSelection(): Boolean = listFragment.hasMultipleSelection()
    override fun showLoading() = listFragment.showLoading()
    override fun hideLoading() = listFragment.hideLoading()
    override fun displayList(list: List<AppointmentTypePresentation>) = listFragment.displayList(list)
    override fun observeItemClicks(): Observable<AppointmentTypePresentation> = listFragment.observeItemClicks()
    override fun getSelections(): List<AppointmentTypePresentation> = listFragment.getSelections()
    override fun clearSelection() = listFragment.clearSelection()

    /**
     * Returns false, leaving FAB clicks unhandled here; onStart already set the NoFabButton bar
     * state.
     */
    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean = false
    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = true
}
