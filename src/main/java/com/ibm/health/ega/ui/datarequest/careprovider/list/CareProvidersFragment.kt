/*
 * Hosts the care provider list inside a bottom sheet and connects it to a presenter. View calls
 * for loading, list display, clicks and selections are passed on to one embedded list fragment,
 * which is placed into the layout container once the view exists. The presenter is bound in
 * onStart and unbound in onStop, so it works with this view only while the fragment is started.
 * navigateToNextScreen moves the sheet on to the consent screen.
 */
package com.ibm.health.ega.ui.datarequest.careprovider.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.list.EgaListFragment
import com.ibm.health.ega.ui.common.list.EgaListView
import com.ibm.health.ega.ui.datarequest.careprovider.consent.CareProviderConsentFragmentNav
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.util.doReplaceFragment

import io.reactivex.Observable

class CareProvidersFragment : CommonBaseFragment(), CareProvidersView, BottomSheetDelegate, EgaListView<CareProviderPresentation> {

    /**
     * Created once on first use, so the factory in onViewCreated and every delegating method share
     * the same instance.
     */
    private val listFragment: EgaListFragment<CareProviderPresentation> by lazy {
        EgaListFragment.createInstance<CareProviderPresentation>()
    }

    /**
     * Built lazily from the dependency container with the store, care provider use case, mapper
     * and schedulers.
     */
    private val presenter: CareProvidersPresenter by lazy {
        CareProvidersPresenter(
            getEgaDeps().dataTransfer.store(),
            getEgaDeps().dataTransfer.careProviderUseCase(),
            getEgaDeps().dataTransfer.careProviderMapper(),
            getEgaDeps().schedulerProvider
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ega_care_providers_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        doReplaceFragment(
            childFragmentManager,
            R.id.ega_care_provider_list_container,
            "CareProviderListFragment",
            true,
            factory = { listFragment }
        )
    }

    override fun onStart() {
        super.onStart()
        //set the bottom sheet to match parent height
        bottomSheet()?.let { it.contentMode = BottomSheet.ContentMode.MATCH_PARENT }

        //hide the bottom bar
        bottomSheetBarState(BottomSheet.BottomBarState.Gone)

        //show the close button
        bottomSheet()?.showCloseButton()

        //bind the presenter
        presenter.bind(this)
    }

    /**
     * Unbinds before the base stop logic, mirroring the bind at the end of onStart.
     */
    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun navigateToNextScreen() {
        // Pushes the consent screen, built from its navigation object, onto the same bottom sheet.
        bottomSheet()?.presentOnBottomSheet(CareProviderConsentFragmentNav().build())
    }

    override fun hasMultipleSelection() = listFragment.hasMultipleSelection()

    override fun showLoading() = listFragment.showLoading()

    override fun hideLoading() = listFragment.hideLoading()

    override fun displayList(list: List<CareProviderPresentation>) = listFragment.displayList(list)

    override fun observeItemClicks(): Observable<CareProviderPresentation> = listFragment.observeItemClicks()

    override fun getSelections(): List<CareProviderPresentation> = listFragment.getSelections()

    override fun clearSelection() = listFragment.clearSelection()

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet) = false
}
