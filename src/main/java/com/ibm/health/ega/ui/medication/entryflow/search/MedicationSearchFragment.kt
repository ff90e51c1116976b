/*
 * Drives a medication search screen shown inside a bottom sheet. Text typed into the search field
 * goes to the presenter, which calls back into this fragment through the MedicationSearchView and
 * EgaListView methods. List display, loading state, selection and item clicks are all passed on to
 * a child EgaListFragment placed in the list container. The presenter is bound in onStart, after
 * the sheet is set up, and unbound in onStop.
 */
package com.ibm.health.ega.ui.medication.entryflow.search

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.list.EgaListFragment
import com.ibm.health.ega.ui.common.list.EgaListView
import com.ibm.health.ega.ui.databinding.EgaMedicationSearchFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.medication.entryflow.scan.resultdescription.MedicationScanResultDescriptionFragmentNav
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.util.doReplaceFragment
import io.reactivex.Observable

class MedicationSearchFragment: CommonBaseFragment(), MedicationSearchView, EgaListView<MedicationSearchPresentation> {

    private val binding by viewBinding(EgaMedicationSearchFragmentBinding::inflate)
    /**
     * Created once, so the instance placed in the container is the same one every list method
     * below passes calls to.
     */
    private val listFragment by lazy { EgaListFragment.createInstance<MedicationSearchPresentation>() }

    /**
     * Built on first use, which is onStart or the first text change, from the medication
     * dependencies.
     */
    private val presenter by lazy {
        MedicationSearchPresenter(
                getEgaDeps().medication.abdaMedicationInteractor(),
                getEgaDeps().medication.formInteractor(),
                getEgaDeps().medication.store(),
                getEgaDeps().medication.mapper(),
                getEgaDeps().schedulerProvider
        )
    }

    /**
     * Read from resources on each access, so the fragment must be attached when the presenter asks
     * for them.
     */
    override val manufacturerLabel get() = getString(R.string.ega_medication_manufacturer_label)
    override val packageSizeLabel get() = getString(R.string.ega_medication_size_detail_label)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Puts the list fragment into its container before the search field starts sending text
        // changes.
        doReplaceFragment(childFragmentManager, R.id.ega_medication_search_list_container, "javaClass", true) {
            listFragment
        }

        binding.egaMedicationSearchField.run {
            focus()
            // Every change is sent on, including short or empty text; the presenter decides what
            // to do with it.
            setOnTextChangedAction {
                presenter.onSearchTextEntered(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Safe-call chain: when there is no hosting bottom sheet, these sheet settings are
        // skipped.
        bottomSheet()?.contentMode = BottomSheet.ContentMode.MATCH_PARENT
        bottomSheet()?.title = getString(R.string.ega_medication_search_title)

        bottomSheetBarState(BottomSheet.BottomBarState.Gone)
        bottomSheet()?.showCloseButton()

        // Bound last, after the sheet title, mode and bars are set.
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbound before super.onStop, mirroring the order in onStart.
        presenter.unbind()
        super.onStop()
    }

    override fun showResultsList() {
        binding.egaMedicationSearchListContainer.isVisible = true
        binding.egaMedicationSearchNoResults.isVisible = false
    }

    override fun showNoResultsFound() {
        // The no-results hint is only shown for queries of at least three characters
        val isSearchTextLongEnough = binding.egaMedicationSearchField.text.length >= MedicationSearchPresenter.MIN_SEARCH_TEXT_LENGTH
        // With the minimum at three, the text "ab" hides both the hint and the list, leaving the
        // area empty, while "abc" shows the hint.
        binding.egaMedicationSearchNoResults.isVisible = isSearchTextLongEnough
        binding.egaMedicationSearchListContainer.isVisible = false
    }

    override fun navigateToResultDescription() {
        // Focus is cleared from the field before the result description is presented on the sheet.
        binding.egaMedicationSearchField.loseFocus()
        bottomSheet()?.presentOnBottomSheet(MedicationScanResultDescriptionFragmentNav().build())
    }

    override fun hasMultipleSelection(): Boolean {
        return listFragment.hasMultipleSelection()
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        return false
    }

    override fun showLoading() {
        listFragment.showLoading()
    }

    override fun hideLoading() {
        listFragment.hideLoading()
    }

    override fun displayList(list: List<MedicationSearchPresentation>) {
        listFragment.displayList(list)
    }

    override fun observeItemClicks(): Observable<MedicationSearchPresentation> {
        return listFragment.observeItemClicks()
    }

    override fun getSelections(): List<MedicationSearchPresentation> {
        return listFragment.getSelections()
    }

    override fun clearSelection() {
        listFragment.clearSelection()
    }
}
