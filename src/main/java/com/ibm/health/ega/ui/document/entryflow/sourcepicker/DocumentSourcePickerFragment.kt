/*
 * Shows a list of document sources inside a bottom sheet by embedding an EgaListFragment and
 * forwarding the list-view calls to it. The presenter works with this fragment while the embedded
 * list does the rendering and keeps the selection. The presenter is bound in onStart, after the
 * sheet is configured, and unbound in onStop. When the sheet is destroyed, the presenter's
 * dismissal handler runs. Going on to the summary step either returns to a DocumentSummaryFragment
 * already on the same sheet or presents a new one.
 */
package com.ibm.health.ega.ui.document.entryflow.sourcepicker

import android.os.Bundle
import android.view.View
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.list.EgaListFragment
import com.ibm.health.ega.ui.common.list.EgaListView
import com.ibm.health.ega.ui.databinding.EgaDocumentSourceBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.document.entryflow.summary.DocumentSummaryFragment
import com.ibm.health.ega.ui.document.entryflow.summary.DocumentSummaryFragmentNav
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.util.doReplaceFragment
import io.reactivex.Observable

class DocumentSourcePickerFragment : CommonBaseFragment(), DocumentSourcePickerView,
    EgaListView<DocumentSourcePickerPresentation>, BottomSheetDelegate {

    private val binding by viewBinding(EgaDocumentSourceBinding::inflate)
    /**
     * One lazily created instance is both placed in the container and used by every forwarding
     * method, so they all act on the same list.
     */
    private val listFragment by lazy { EgaListFragment.createInstance<DocumentSourcePickerPresentation>() }
    /**
     * The presenter is built on first access, with its interactor, store and scheduler taken from
     * getEgaDeps.
     */
    private val presenter by lazy {
        DocumentSourcePickerPresenter(
            documentSourceInteractor = getEgaDeps().document.sourceInteractor(),
            store = getEgaDeps().document.store(),
            scheduler = getEgaDeps().schedulerProvider
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lambda only hands over the lazy listFragment, so it is the same instance the
        // forwarding methods use.
        childFragmentManager.doReplaceFragment(
            R.id.ega_document_source_list_container,
            "DocumentSourcePickerFragment",
            true
        ) { listFragment }
    }

    override fun onStart() {
        super.onStart()
        // bottomSheet() may return null, so each of these sheet settings is skipped when there is
        // no sheet.
        bottomSheet()?.contentMode = BottomSheet.ContentMode.MATCH_PARENT
        bottomSheetBarState(BottomSheet.BottomBarState.NoFabButton)
        bottomSheet()?.showCloseButton()
        bottomSheet()?.setBackButtonVisibility(true)
        // Binding comes only after the sheet is configured and is paired with unbind in onStop.
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun onBottomSheetDestroyed() {
        // This passes the sheet's destruction to the presenter, separately from the bind and
        // unbind in onStart and onStop.
        presenter.onBottomSheetDismissed()
    }

    override fun navigateToDocumentTitle(documentId: String?) {
        // The documentId is passed through unchanged to the navigation builder, even when it is
        // null.
        bottomSheet()?.popToOrPresentOnBottomSheet(DocumentSummaryFragment::class) {
            DocumentSummaryFragmentNav(documentId).build()
        }
    }

    // EgaListView, backed by the embedded list fragment
    override fun hasMultipleSelection() = listFragment.hasMultipleSelection()
    override fun showLoading() = listFragment.showLoading()
    override fun hideLoading() = listFragment.hideLoading()
    override fun displayList(list: List<DocumentSourcePickerPresentation>) = listFragment.displayList(list)
    override fun observeItemClicks(): Observable<DocumentSourcePickerPresentation> = listFragment.observeItemClicks()
    override fun getSelections(): List<DocumentSourcePickerPresentation> = listFragment.getSelections()
    /**
     * Selection state lives only in the list fragment; this class keeps none of its own.
     */
    override fun clearSelection() = listFragment.clearSelection()

    // Bottom bar FAB click
    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet) = false
    /**
     * Closing the sheet asks for confirmation first, and the FAB click handler above always
     * returns false.
     */
    override fun shouldShowConfirmationAlertBeforeCancelling() = true
}
