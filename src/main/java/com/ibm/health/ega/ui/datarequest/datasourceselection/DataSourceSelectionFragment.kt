/*
 * Shows the data-source choice in a bottom sheet, with a child list fragment that renders the
 * entries and a presenter that decides what to show and where to go next. The presenter is bound
 * in onStart and unbound in onStop. While bound, it calls back into the view methods here, most of
 * which hand the work to the list fragment. dataSourceArray builds the entries the presenter
 * shows. navigateToDataPoolSelection opens the next screen on the bottom sheet, picked by the
 * chosen type.
 */
package com.ibm.health.ega.ui.datarequest.datasourceselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.list.EgaListFragment
import com.ibm.health.ega.ui.common.list.EgaListView
import com.ibm.health.ega.ui.datarequest.careprovider.list.CareProvidersFragmentNav
import com.ibm.health.ega.ui.datarequest.insurance.DataPoolSelectionFragmentNav
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.util.doReplaceFragment

import io.reactivex.Observable

class DataSourceSelectionFragment : CommonBaseFragment(), DataSourceSelectionView, EgaListView<DataSourcePresentation>, BottomSheetDelegate {
    /**
     * Created once on first use. onViewCreated puts it in the container, and the loading, list,
     * click and selection methods below all forward to it.
     */
    private val listFragment: EgaListFragment<DataSourcePresentation> by lazy {
        EgaListFragment.createInstance(true)
    }

    /**
     * Built on first access from getEgaDeps(). That first access is usually the bind in onStart.
     */
    private val presenter by lazy {
        DataSourceSelectionPresenter(
                interactor = getEgaDeps().dataTransfer.getDataPoolSubscriptionsUseCase(),
                scheduler = getEgaDeps().schedulerProvider,
                insuranceChecker = getEgaDeps().insuranceChecker()
        )
    }

    /**
     * Builds the insurance entry and then the hospital entry, and drops any whose type fails
     * checkIfEnabled. The result holds zero, one or two entries, in that order. The insurance
     * title comes from presenter.getInsuranceAlternative, which chooses between the PKV and GKV
     * label resources. requireContext throws if the fragment is not attached.
     */
    override fun dataSourceArray(
        insurance: InsuranceType,
        activeSubscription: String,
        numberOfSubscription: String
    ): Array<DataSourcePresentation> = arrayOf(
        with(requireContext().getString(
            presenter.getInsuranceAlternative(
                R.string.ega_datarequest_subscription_source_insurance_label_PKV,
                R.string.ega_datarequest_subscription_source_insurance_label_GKV
            )
        )) {
            // Inside the with block, this is the resolved insurance label string.
            DataSourcePresentation(
                title = this,
                subtitle = insurance.getStringResource(requireContext(), activeSubscription, numberOfSubscription),
                type = DataSourcePresentation.DataSourceType.INSURANCE,
                false)
        },
        DataSourcePresentation(
            title = requireContext().getString(R.string.ega_datarequest_subscription_source_hospital_label),
            subtitle = requireContext()
                .getString(R.string.ega_datarequest_subscription_source_hospital_description),
            type = DataSourcePresentation.DataSourceType.HOSPITAL,
            false)
    ).filter { dataSourcePresentation ->
        dataSourcePresentation.type.checkIfEnabled()
    }.toTypedArray()

    /**
     * A lateinit property, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var insuranceType: InsuranceType

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ega_datarequest_datasource_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // bottomSheet() may return null, in which case these settings are skipped.
        bottomSheet()?.contentMode = BottomSheet.ContentMode.WRAP_CONTENT

        bottomSheet()?.title = getString(R.string.ega_datarequest_title)

        // Places listFragment in the container under the tag "DataSourceListFragment".
        childFragmentManager.doReplaceFragment(R.id.ega_datasource_selection_container, "DataSourceListFragment", true) {
            listFragment
        }
    }

    override fun onStart() {
        super.onStart()
        bottomSheetBarState(BottomSheet.BottomBarState.Gone)
        bottomSheet()?.showCloseButton()
        // Binding comes after the bottom sheet is configured, so presenter callbacks find the
        // sheet already set up.
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinds before super.onStop, the reverse of the bind that follows super.onStart.
        presenter.unbind()
        super.onStop()
    }

    override fun navigateToDataPoolSelection(type: DataSourcePresentation.DataSourceType, shouldPopBackstack: Boolean) {
        // With shouldPopBackstack, the top entry of the bottom sheet's back stack is popped before
        // the next screen is presented.
        if (shouldPopBackstack) {
            bottomSheet()?.executeOnBottomSheetFragmentManager {
                it.popBackStack()
            }
        }
        when (type) {
            DataSourcePresentation.DataSourceType.HOSPITAL -> {
                bottomSheet()?.presentOnBottomSheet(CareProvidersFragmentNav().build())
            }
            DataSourcePresentation.DataSourceType.INSURANCE -> {
                bottomSheet()?.presentOnBottomSheet(DataPoolSelectionFragmentNav().build())
            }
            else -> {}
        }
        // Clears the tapped entry so that it is not still selected when this list is shown again.
        clearSelection()
    }

    override fun navigateBack() {
        bottomSheet()?.executeOnBottomSheetFragmentManager {
            it.popBackStack()
        }
    }

    override fun hasMultipleSelection(): Boolean = listFragment.hasMultipleSelection()

    override fun showLoading() {
        listFragment.showLoading()
    }

    override fun hideLoading() {
        listFragment.hideLoading()
    }

    override fun displayList(list: List<DataSourcePresentation>) {
        listFragment.displayList(list)
    }

    override fun observeItemClicks(): Observable<DataSourcePresentation> = listFragment.observeItemClicks()

    override fun getSelections(): List<DataSourcePresentation> = listFragment.getSelections()

    override fun clearSelection() {
        listFragment.clearSelection()
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet) = false

    override fun presentPractitionerServiceConsent() {
    }
}
