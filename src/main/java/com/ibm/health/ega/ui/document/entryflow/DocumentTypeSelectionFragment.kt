/*
 * Offers three ways to start a document in the entry flow and routes the result. The rows come
 * from dataSources and are shown by an embedded EgaListFragment, which receives every EgaListView
 * call. The presenter, bound from onStart to onStop, works with this fragment through those list
 * calls and through the DocumentTypeSelectionView navigation methods. Files returned by the
 * inherited file picker go to the presenter, which was built with the document store.
 * navigateToTitleFragment then pushes the summary sheet.
 */
package com.ibm.health.ega.ui.document.entryflow

import android.os.Bundle
import android.view.View
import com.elvitro.reactivestate.android.onStartOnce
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.list.EgaListFragment
import com.ibm.health.ega.ui.common.list.EgaListView
import com.ibm.health.ega.ui.databinding.EgaDocumentTypeBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.document.entryflow.cameracapture.CameraCaptureFragmentNav
import com.ibm.health.ega.ui.document.entryflow.filepicker.FilePickerFragment
import com.ibm.health.ega.ui.document.entryflow.summary.DocumentSummaryBottomSheetNav
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.filepicker.FilePickerType
import com.ibm.health.ui.util.doReplaceFragment
import com.ibm.health.ui.util.openAppSettings
import io.reactivex.Observable
import java.io.File
import com.ibm.health.ui.R as UiR

/**
 * First step of the document entry flow: the user takes photos with the camera, picks photos, or
 * picks a PDF. Picked files are stored in the document entity before the title step opens.
 */
class DocumentTypeSelectionFragment : FilePickerFragment(), DocumentTypeSelectionView,
    EgaListView<DocumentTypePresentation>, BottomSheetDelegate {

    private val binding by viewBinding(EgaDocumentTypeBinding::inflate)
    /**
     * Created once per fragment instance. doReplaceFragment and every delegated list call reach
     * this same instance, so selections and clicks always refer to the list that is shown.
     */
    private val listFragment by lazy { EgaListFragment.createInstance<DocumentTypePresentation>() }

    /**
     * Lazy, so egaDeps is first read when onStart binds the presenter.
     */
    private val presenter by lazy {
        DocumentTypeSelectionPresenter(
            store = egaDeps.document.store(),
            scheduler = egaDeps.schedulerProvider
        )
    }

    /**
     * A presentation without a file picker type stands for the camera.
     */
    override val dataSources: List<DocumentTypePresentation>
        get() = listOf(
            DocumentTypePresentation(getString(R.string.ega_document_foto_title), UiR.drawable.ega_capture_photo),
            DocumentTypePresentation(
                getString(R.string.ega_document_fotos_title),
                UiR.drawable.ega_common_document_photo,
                FilePickerType(IMAGE_MIME_TYPE, isMultiSelect = true)
            ),
            DocumentTypePresentation(
                getString(R.string.ega_document_pdf_title),
                UiR.drawable.ega_common_document_page,
                FilePickerType.PDF
            )
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tag names the list fragment inside the child fragment manager.
        childFragmentManager.doReplaceFragment(
            R.id.ega_document_type_list_container,
            "DocumentTypeSelectionFragment"
        ) { listFragment }
    }

    override fun onStart() {
        super.onStart()
        // Set on every start: this step has no FAB, and choices are made by tapping list rows.
        bottomSheetBarState(BottomSheet.BottomBarState.NoFabButton)
        // Binding in onStart and unbinding in onStop limits presenter callbacks to the time the
        // fragment is started. That is why picker results are deferred below.
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun navigateToTitleFragment() {
        findNavigator().push(DocumentSummaryBottomSheetNav())
    }

    override fun openCameraCapture() {
        findNavigator().push(CameraCaptureFragmentNav())
    }

    override fun openAppSettings() {
        requireContext().openAppSettings()
    }

    override fun onFilePicked(file: File) {
        // The picker's result can arrive before the presenter is bound again.
        onStartOnce { presenter.onFilePicked(file) }
    }

    override fun onFilesPicked(files: List<File>) {
        // Uses the same deferral as onFilePicked, here for the multi-select image picker that can
        // return several files at once.
        onStartOnce { presenter.onFilesPicked(files) }
    }

    // EgaListView, backed by the embedded list fragment
    override fun hasMultipleSelection() = listFragment.hasMultipleSelection()
    override fun showLoading() = listFragment.showLoading()
    override fun hideLoading() = listFragment.hideLoading()
    override fun displayList(itemList: List<DocumentTypePresentation>) = listFragment.displayList(itemList)
    override fun observeItemClicks(): Observable<DocumentTypePresentation> = listFragment.observeItemClicks()
    override fun getSelections(): List<DocumentTypePresentation> = listFragment.getSelections()
    override fun clearSelection() = listFragment.clearSelection()

    /**
     * No FAB is shown in this step, so no tap is handled here.
     */
    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet) = false

    private companion object {
        /**
         * Matches every image subtype and is used by the multi-photo picker entry.
         */
        const val IMAGE_MIME_TYPE = "image/*"
    }
}
