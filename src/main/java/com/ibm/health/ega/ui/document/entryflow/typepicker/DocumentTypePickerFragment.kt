/*
 * Document type picker shown in a bottom sheet. It embeds a generic list fragment and hands every
 * list view call straight to it, while a presenter supplies the rows and handles clicks. The
 * presenter is bound in onStart and unbound in onStop, so it reaches this view only between those
 * calls. A choice leads back to the summary screen through navigateToDocumentTitle.
 */
package com.ibm.health.ega.ui.document.entryflow.typepicker

import android.os.Bundle
import android.view.View

import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.list.EgaListFragment
import com.ibm.health.ega.ui.databinding.EgaDocumentTypeBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.document.entryflow.summary.DocumentSummaryFragment
import com.ibm.health.ega.ui.document.entryflow.summary.DocumentSummaryFragmentNav
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.util.doReplaceFragment

import io.reactivex.Observable

internal class DocumentTypePickerFragment : CommonBaseFragment(), DocumentTypePickerView, BottomSheetDelegate {

  private val binding: EgaDocumentTypeBinding by viewBinding(EgaDocumentTypeBinding::inflate)

  /**
   * Created once, so the instance placed in the container in onViewCreated is the same one that
   * the forwarding methods below use.
   */
  private val listFragment: EgaListFragment<DocumentTypePickerPresentation> by lazy {
    EgaListFragment.createInstance()
  }

  /**
   * Lazy, so the dependencies from getEgaDeps are looked up on first use, which is the bind call
   * in onStart.
   */
  private val presenter by lazy {
    DocumentTypePickerPresenter(
      getEgaDeps().document.typeInteractor(),
      getEgaDeps().document.store(),
      getEgaDeps().schedulerProvider
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    doReplaceFragment(
      childFragmentManager,
      R.id.ega_document_type_list_container,
      TAG,
      true,
    ) { listFragment }
  }

  override fun onStart() {
    super.onStart()
    // The sheet layout, bar state and buttons are set again on every start, before the presenter
    // is bound.
    bottomSheet()?.contentMode = BottomSheet.ContentMode.MATCH_PARENT
    bottomSheetBarState(BottomSheet.BottomBarState.NoFabButton)
    bottomSheet()?.showCloseButton()
    bottomSheet()?.setBackButtonVisibility(true)
    presenter.bind(this)
  }

  override fun onStop() {
    presenter.unbind()
    super.onStop()
  }


  /**
   * Passes sheet teardown on to the presenter.
   */
  override fun onBottomSheetDestroyed() {
    presenter.onBottomSheetDismissed()
  }

  override fun navigateToDocumentTitle(documentId: String?) {
    // The builder lambda supplies a summary nav carrying the given id, which may be null.
    bottomSheet()?.popToOrPresentOnBottomSheet(DocumentSummaryFragment::class) {
      DocumentSummaryFragmentNav(documentId = documentId).build()
    }
  }

  override fun hasMultipleSelection(): Boolean {
    return listFragment.hasMultipleSelection()
  }

  override fun showLoading() {
    listFragment.showLoading()
  }

  override fun hideLoading() {
    listFragment.hideLoading()
  }

  override fun displayList(list: List<DocumentTypePickerPresentation>) {
    listFragment.displayList(list)
  }

  override fun observeItemClicks(): Observable<DocumentTypePickerPresentation> {
    return listFragment.observeItemClicks()
  }

  override fun getSelections(): List<DocumentTypePickerPresentation> {
    return listFragment.getSelections()
  }

  override fun clearSelection() {
    listFragment.clearSelection()
  }

  /**
   * Always true, so cancelling from this screen always asks for confirmation first.
   */
  override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean {
    return true
  }

  /**
   * Returns true without doing anything; onStart sets the bar state to NoFabButton.
   */
  override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
    return true
  }

  companion object {
    private const val TAG = "DocumentTypePickerFragment"
  }
}
