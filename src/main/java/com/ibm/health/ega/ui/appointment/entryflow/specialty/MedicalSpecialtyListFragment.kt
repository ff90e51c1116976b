/*
 * Shows a bottom-sheet list of medical specialties and serves as the view that
 * MedicalSpecialtyPresenter drives. The adapter is built in onCreate and passes each row click,
 * with its position, to the presenter. The presenter is bound only between onStart and onStop, and
 * in that window it pushes entries, the selection, the loading state and navigation back through
 * the view methods. When the nav argument leaves the cancel button visible, pressing back or
 * destroying the sheet clears the appointment store.
 */
package com.ibm.health.ega.ui.appointment.entryflow.specialty

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.appointment.entryflow.summary.AppointmentSummaryFragment
import com.ibm.health.ega.ui.appointment.entryflow.summary.AppointmentSummaryFragmentNav
import com.ibm.health.ega.ui.databinding.EgaAppointmentMedicalSpecialtyListBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.util.addDefaultItemDecoration

class MedicalSpecialtyListFragment : CommonBaseFragment(),
    MedicalSpecialtyListView,
    BottomSheetDelegate {

    private val args by lazy { getArgs<MedicalSpecialtyListFragmentNav>() }
    private val binding by viewBinding(EgaAppointmentMedicalSpecialtyListBinding::inflate)

    /**
     * Each assignment hands the new list to the adapter and redraws every row, since
     * notifyDataSetChanged gives no finer change set.
     */
    override var listEntries: List<MedicalSpecialtyPresenter.ListItem> = emptyList()
        set(value) {
            field = value
            adapter.updateList(value)
            adapter.notifyDataSetChanged()
        }

    private val presenter: MedicalSpecialtyPresenter by lazy {
        MedicalSpecialtyPresenter(
            getEgaDeps().appointment.specialtyInteractor(),
            getEgaDeps().appointment.store(),
            getEgaDeps().schedulerProvider
        )
    }

    private val isCancelButtonVisible by lazy { args.isCancelButtonVisible }

    /**
     * The selection lives only in the adapter, so this property needs the adapter to be created
     * first.
     */
    override var selectedPosition: Int?
        get() = adapter.selectedPosition
        set(value) {
            adapter.selectedPosition = value
        }

    /**
     * Set in onCreate; touching it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: MedicalSpecialityAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = MedicalSpecialityAdapter { clickEvent ->
            presenter.listEntrySelected(clickEvent.item, clickEvent.position)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheet()?.contentMode = BottomSheet.ContentMode.MATCH_PARENT

        bottomSheet()?.title = getString(R.string.ega_appointment_choose_type_title)

        binding.egaSpecialitySelectRecyclerview.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside apply, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@MedicalSpecialtyListFragment.adapter
            addDefaultItemDecoration()
        }

        bottomSheetBarState(BottomSheet.BottomBarState.NoFabButton)

        bottomSheet()?.showCloseButton()
    }

    override fun onStart() {
        super.onStart()
        // Binding here and unbinding before super.onStop keeps presenter callbacks to the started
        // lifecycle only.
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun navigateToNext() {
        // Returns to an existing summary screen on the sheet's stack, or presents a new one if
        // none is there.
        bottomSheet()?.popToOrPresentOnBottomSheet(AppointmentSummaryFragment::class) { AppointmentSummaryFragmentNav().build() }
    }

    override fun showLoading() {
        // Child 0 of the switcher is the loading state and child 1 is the list, so showLoading and
        // hideLoading must keep this index order.
        binding.egaSpecialityListViewSwitcher.displayedChild = 0
    }

    override fun hideLoading() {
        binding.egaSpecialityListViewSwitcher.displayedChild = 1
    }

    override fun navigateBack() {
        bottomSheet()?.executeOnBottomSheetFragmentManager {
            it.popBackStack()
        }
    }

    override fun onBottomSheetBackPressed() {
        super.onBottomSheetBackPressed()
        // The store is cleared only when the nav flag, which defaults to true, is set.
        if (isCancelButtonVisible) {
            presenter.clearStore()
        }
    }

    override fun navigateToSummary() {
        // Unlike navigateToNext, this always presents a new summary screen.
        bottomSheet()?.presentOnBottomSheet(AppointmentSummaryFragmentNav().build())
    }

    override fun onBottomSheetDestroyed() {
        super.onBottomSheetDestroyed()
        if (isCancelButtonVisible) {
            presenter.clearStore()
        }
    }

    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = false

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean = false
}
