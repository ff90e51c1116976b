/*
 * Shows the detail screen for one stored document and serves as the view that a
 * DocumentDetailPresenter drives. The presenter is bound in onStart and unbound in onStop, and in
 * between it calls the setters here to fill the header, fields, attachments, medical case tags and
 * transfer state. User actions such as the header menu, tapping an attachment or the transfer card
 * are sent back to the presenter. Opening a file is handed to a DocumentOpenViewModel, bottom
 * sheets are pushed through the navigator, and the presenter's loading flag is mirrored into the
 * activity's loading display.
 */
package com.ibm.health.ega.ui.document.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.get
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.contract.contractDeps
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.detailview.util.DetailActivityUtil
import com.ibm.health.ega.ui.databinding.EgaDocumentDetailActivityBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.document.edit.DocumentEditBottomSheetNav
import com.ibm.health.ega.ui.document.open.DocumentOpenView
import com.ibm.health.ega.ui.document.open.DocumentOpenViewActivityHandler
import com.ibm.health.ega.ui.document.open.DocumentOpenViewHandler
import com.ibm.health.ega.ui.document.open.DocumentOpenViewModel
import com.ibm.health.ega.ui.medicalcase.detail.MedicalCaseDetailActivity
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseEntryLink
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseLinkBottomSheetNav
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.HuiAttachment
import com.ibm.health.ui.MedicalCaseEntryPresentation
import com.ibm.health.ui.banner.BannerHandler
import com.ibm.health.ui.bottomsheet.BottomSheetActivity
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.links.LinkType
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import com.ibm.health.ui.util.setMargins
import com.ibm.health.ui.util.toDayMonthYearDate
import com.ibm.health.ui.util.toggleFragment
import java.time.ZonedDateTime
import java.util.Locale

/**
 * Acts as the presenter's view, as a host that can receive bottom sheet fragments, and as the
 * target of the document-open handler.
 */
internal class DocumentDetailActivity : CommonBaseActivity(),
    DocumentDetailView, BottomSheetActivity,
    DocumentOpenView {

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the binding must only be touched from
     * the main thread.
     */
    override val binding by lazy(LazyThreadSafetyMode.NONE) {
        EgaDocumentDetailActivityBinding.inflate(layoutInflater)
    }

    /**
     * The order of this list is the order of the header popup menu; each item's text resource also
     * serves as its key in menuClickListener.
     */
    private val popupMenuItems = listOf(
        EgaPopupMenu.Item(R.string.ega_entry_edit_label, R.drawable.ega_ic_menu_edit),
        EgaPopupMenu.Item(R.string.ega_entry_delete_label, R.drawable.ega_ic_menu_delete)
    )

    /**
     * Dispatches on the item's text resource id, so an item whose textRes matches neither branch
     * does nothing when clicked.
     */
    private val menuClickListener: (EgaPopupMenu.Item) -> Unit = { menuItem ->
        when (menuItem.textRes) {
            R.string.ega_entry_edit_label -> presenter.onEditAction()
            R.string.ega_entry_delete_label -> presenter.onDeleteAction()
        }
    }

    /**
     * The view model is created through reactiveState with its own scope, and openDocument is its
     * only use here.
     */
    private val openDocumentViewModel by reactiveState { DocumentOpenViewModel(scope) }

    override val documentOpenViewHandler: DocumentOpenViewHandler
        by lazy { DocumentOpenViewActivityHandler(this) }

    private val bannerHandler: BannerHandler by lazy { contractDeps.bannerHandler }

    /**
     * Built on first access; that access reads entryId, so it throws if the launching intent lacks
     * the id extra.
     */
    internal val presenter: DocumentDetailPresenter by lazy {
        DocumentDetailPresenter(
            entryId = entryId,
            documentDataEntityMapper = getEgaDeps().document.dataEntityMapper(),
            getDocumentUseCase = getEgaDeps().document.getDocumentUseCase(),
            documentInteractor = getEgaDeps().document.interactor(),
            downloadDocumentUseCase = getEgaDeps().useCases.downloadDocumentUseCase(),
            getDocumentDetailUseCase = getEgaDeps().document.getDocumentDetailPresentationUseCase(),
            deleteDocumentUseCase = getEgaDeps().document.deleteDocumentUseCase(),
            createOrUpdateDocumentUseCase = getEgaDeps().document.createOrUpdateDocumentUseCase(),
            saveAsDocumentDataEntityUseCase = getEgaDeps().document.saveAsDocumentDataEntityUseCase(),
            scheduler = getEgaDeps().schedulerProvider,
            epaDataReceiver = contractDeps.healthEngine.epaModuleDataReceiver,
            epaDataProvider = contractDeps.healthEngine.epaModuleDataProvider,
            configProvider = getEgaDeps().app.egaFeatureConfigProvider,
            scope = lifecycleScope
        )
    }

    override val medicalCaseContainer: View get() = binding.egaMedicalCaseContainer

    /**
     * Re-read from the intent extras on every access rather than cached, and fails with
     * IllegalStateException when the "EntryId" string is absent.
     */
    private val entryId: String
        get() {
            return intent.extras?.getString("EntryId")
                ?: throw IllegalStateException("No document id was passed to Document DetailView")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Tapping an attachment hands its documentId to the presenter, which decides whether to
        // open it.
        binding.egaDocumentDetailAttachment.apply {
            setMargins(top = com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_eighth)
            onClickListener = {
                presenter.onAttachmentAction(it.documentId)
            }
        }

        // autoRun re-runs this block whenever the value read through get(presenter.isLoading)
        // changes, keeping the loading display in step with the presenter.
        autoRun {
            setLoading(get(presenter.isLoading))
        }

        bannerHandler.configureActionHeaderBanner(binding.frameView.bannerContainer, this)
    }

    override fun onRequestRefresh() {
        presenter.onRefresh()
    }

    override fun onStart() {
        super.onStart()
        // Binding in onStart and unbinding in onStop means the presenter only pushes view updates
        // while the screen is visible.
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinds before super.onStop so that no presenter callback reaches the view once it is
        // stopping.
        presenter.unbind()
        super.onStop()
    }

    override fun setDetailViewHeaderInfo(title: String?, authorResId: Int) {
        binding.frameView.apply {
            // Rebuilds the toolbar and header on every call, handing over the popup items and
            // their click listener each time.
            setupToolbar(this@DocumentDetailActivity, true)
            setupHeader(
                title.orEmpty(),
                getString(authorResId),
                popupMenuItems,
                menuClickListener,
                scope = lifecycleScope
            )
        }
    }

    // set different attachment info label
    override fun setAttachmentsInfoLabel(label: String) {
        // The label is joined directly to the generic document title with no separator, so any
        // spacing has to come from the label itself.
        binding.egaDocumentDetailAttachment.setInfoLabel(label +
            getString(R.string.ega_document_generic_title))
    }

    override fun setAttachments(attachments: List<HuiAttachment.SlimAttachment>) {
        binding.egaDocumentDetailAttachment.setSlimAttachments(attachments)
    }

    override fun setDateValue(value: String?) {
        binding.apply {
            egaDocumentDetailDate.setValueOrHide(value)
        }
    }

    override fun setMedicalIdValue(value: Int?) {
        binding.apply {
            egaDocumentDetailMedicalId.setValueOrHide(value)
        }
    }

    override fun setDocTypeValue(value: String?) {
        binding.apply {
            egaDocumentDetailDocType.setValueOrHide(value)
        }
    }

    override fun setSourceValue(value: String?) {
        binding.apply {
            egaDocumentDetailSource.setValueOrHide(value)
        }
    }

    override fun setNoteValue(value: String?) {
        binding.apply {
            egaDocumentDetailNote.setValueOrHide(value)
        }
    }

    override fun showMedicalCaseTags(tags: List<MedicalCaseEntryPresentation>) {
        // The container is made visible before the tags are set, and tapping a tag opens that
        // medical case's detail activity.
        binding.egaMedicalCaseContainer.run {
            visibility = View.VISIBLE
            setMedicalCaseTags(tags, ::showMedicalCaseDetailActivity)
        }
    }

    override fun showMedicalCaseLinkBottomSheet(entry: MedicalCaseEntryLink) {
        navigator.push(MedicalCaseLinkBottomSheetNav(entry))
    }

    override fun openDocument(documentId: String) {
        openDocumentViewModel.downloadAndOpenDocument(documentId)
    }

    override fun showDocumentEditSheet(documentId: String) {
        navigator.push(DocumentEditBottomSheetNav(documentId))
    }

    override fun displayLoading(enabled: Boolean) {
        // Shows the loading fragment while enabled and passes frameView as the other content to
        // toggle alongside it.
        toggleFragment(
            visible = enabled,
            fragmentId = R.id.ega_loading_fragment_document_detail,
            otherContent = binding.frameView
        )
    }

    override fun showFileSizeWarning(fileSize: Float) {
        // Formats the size with two decimals in the device locale, for example 23.456f gives
        // "23.46" in an English locale and "23,46" in a German one; the limit 20.0f is shown with
        // no decimals as "20".
        showDialog(
            EgaDialog.Message(
                titleRes = R.string.ega_file_size_to_large_alert_title,
                messageRes = com.ibm.health.ui.R.string.ega_placeholder,
                messageParameter = getString(
                    R.string.ega_file_size_to_large_alert_variable_message,
                    String.format(Locale.getDefault(), "%.2f", fileSize),
                    // maximum attachment size in MB
                    String.format(
                        Locale.getDefault(),
                        "%.0f",
                        20.0f
                    )
                )
            )
        )
    }

    override fun receiveHuiBottomSheetFragment(fragmentNav: FragmentNav) {
        navigator.push(fragmentNav)
    }

    private fun showMedicalCaseDetailActivity(medicalCaseId: String) {
        startActivity(
            MedicalCaseDetailActivity.createIntent(
                medicalCaseId,
                this
            )
        )
    }

    override fun showTransferButton() {
        // Attaches the action card as the frame's bottom view and wires its click to start the
        // transfer.
        binding.egaDocumentActionCard.apply {
            visibility = View.VISIBLE
            binding.frameView.setBottomView(this)
            setClickAction { presenter.transferDocument() }
        }
    }

    override fun showTransferStatus(copyDate: ZonedDateTime?) {
        // Once a transfer is known, the transfer card is hidden and the info block shows the copy
        // date as day, month and year.
        binding.egaDocumentActionCard.visibility = View.GONE
        binding.egaDocumentDetailInfo.visibility = View.VISIBLE

        binding.egaInfoBlockText.text = getString(
            R.string.ega_exchange_document_with_epa_success_status_message,
            copyDate?.toDayMonthYearDate()
        )
        // The info block's button calls transferDocument again, so a document that was already
        // transferred can be sent once more.
        binding.egaInfoBlockButton.setCustomAction(
            text = getString(R.string.ega_exchange_document_with_epa_success_status_button),
            linkType = LinkType.LinkApp
        ) { presenter.transferDocument() }
    }

    override fun close() {
        finish()
    }

    override fun onError(error: Throwable) {
        // Hands the error to the shared handler with an empty callback, so this screen does
        // nothing more after the error is shown.
        SharedErrorHandler.onError(supportFragmentManager, error, { })
    }

    companion object {
        /**
         * Builds the launch intent for a given document id through DetailActivityUtil, targeting
         * this activity.
         */
        fun createIntent(documentId: String, context: Context): Intent =
            DetailActivityUtil.intent(documentId, DocumentDetailActivity::class.java, context)
    }
}
