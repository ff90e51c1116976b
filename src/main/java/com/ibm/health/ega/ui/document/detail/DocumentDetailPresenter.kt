/*
 * Drives the detail screen for one document entry. On bind it loads the presentation data,
 * subscribes a loading indicator and wires the medical-case link button. Loading, delete and
 * transfer streams report their busy state through setRxLoading, and failures go to doOnError,
 * which hands them to the view. onRefresh stores loadedDocument, which the edit, delete,
 * attachment and upload actions then read, so those actions depend on a successful refresh first.
 * Transfer to the ePA downloads the file, listens for the upload event and passes the file to the
 * receiver; when the event arrives, the entity is saved as copied and the screen reloads.
 */
package com.ibm.health.ega.ui.document.detail

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.provider.ModuleDataProvider
import com.ibm.health.contract.receiver.ModuleDataReceiver
import com.ibm.health.contract.receiver.UIReceiverView
import com.ibm.health.ega.ui.common.presenter.BaseCoroutinePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.document.detail.usecase.DeleteDocumentUseCase
import com.ibm.health.ega.ui.document.detail.usecase.GetDocumentDetailPresentationUseCase
import com.ibm.health.ega.ui.document.detail.usecase.SaveAsDocumentDataEntityUseCase
import com.ibm.health.ega.ui.document.entryflow.DocumentDataEntityMapper
import com.ibm.health.ega.ui.document.usecase.CreateOrUpdateDocumentUseCase
import com.ibm.health.ega.ui.document.usecase.DownloadDocumentUseCase
import com.ibm.health.ega.ui.document.usecase.GetDocumentUseCase
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseEntryLink
import com.ibm.health.ui.HuiMedicalCase
import com.ibm.health.ui.dialog.EgaDialog
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.time.ZonedDateTime
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * When downloadDocumentUseCase is not passed, it is built from documentInteractor. epaDataReceiver
 * and epaDataProvider are nullable, and each transfer step that uses them is skipped when they are
 * null.
 */
class DocumentDetailPresenter(
    private val entryId: String,
    private val documentDataEntityMapper: DocumentDataEntityMapper,
    private val getDocumentUseCase: GetDocumentUseCase,
    private val documentInteractor: EgaDocumentInteractor,
    private val downloadDocumentUseCase: DownloadDocumentUseCase =
        DownloadDocumentUseCase(documentInteractor),
    private val getDocumentDetailUseCase: GetDocumentDetailPresentationUseCase,
    private val deleteDocumentUseCase: DeleteDocumentUseCase,
    private val createOrUpdateDocumentUseCase: CreateOrUpdateDocumentUseCase,
    private val saveAsDocumentDataEntityUseCase: SaveAsDocumentDataEntityUseCase,
    private val scheduler: SchedulerProvider,
    private val epaDataReceiver: ModuleDataReceiver?,
    private val epaDataProvider: ModuleDataProvider?,
    private val configProvider: EgaFeatureConfigProvider,
    scope: CoroutineScope
) :
    BaseCoroutinePresenter<DocumentDetailView>(launcherScope = scope) {

    /**
     * Assigned only in the success branch of onRefresh. Reading it earlier throws, and only
     * onAttachmentAction catches that and routes it to doOnError.
     */
    lateinit var loadedDocument: Document

    /**
     * A BehaviorSubject replays its latest value, so a subscriber added later still gets the
     * current loading state.
     */
    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * onRefresh starts the asynchronous load before the loading subscription exists; the button
     * wiring runs its own separate document fetch.
     */
    override fun afterBind(view: DocumentDetailView) {
        onRefresh()
        setupLoadingSubscription()
        setMedicalCaseContainerButtonAction(view)
    }

    private fun setupLoadingSubscription() {
        loadingSubject
            .applySchedulers(scheduler)
            .subscribeBy(onError = ::doOnError, onNext = { getView()?.displayLoading(it) })
            .disposeOnUnbind()
    }

    private fun showTransferedStatus(copyDate: ZonedDateTime) {
        getView()?.showTransferStatus(copyDate)
    }

    /**
     * Fetches the document separately from onRefresh. The button action is set only if the
     * container is a HuiMedicalCase, and a tap does nothing when document.meta is null.
     */
    private fun setMedicalCaseContainerButtonAction(view: DocumentDetailView) = getDocumentUseCase
        .get(entryId)
        .applySchedulers(scheduler)
        .subscribeBy(onError = ::doOnError, onSuccess = { document ->
            (view.medicalCaseContainer as? HuiMedicalCase)?.setButtonAction {
                document.meta?.let {
                    view.showMedicalCaseLinkBottomSheet(
                        MedicalCaseEntryLink(
                            document.identifier,
                            ObjectType.DOCUMENT,
                            it,
                            document.title,
                            null
                        )
                    )
                }
            }
        }).disposeOnUnbind()


    /**
     * The MedicalCase flag is passed to the use case and checked again before the tags are shown.
     * On a not-found error the view closes; any other error is left to the helper.
     */
    fun onRefresh() {
        getDocumentDetailUseCase
            .execute(entryId, checkIfFeatureActivated(EgaFeature.MedicalCase))
            .applySchedulers(scheduler)
            .toggleLoading(this::setRxLoading)
            .subscribeBy(
                onError = {
                    runIfItemNotFoundOrLogAndShow(it) { getView()?.close() }
                },
                onSuccess = { detailHeader ->
                    loadedDocument = detailHeader.document
                    getView()?.setDetailViewHeaderInfo(detailHeader.title, detailHeader.sourceResId)
                    getView()?.setAttachments(detailHeader.attachment)
                    getView()?.setAttachmentsInfoLabel(
                        detailHeader.attachmentsInfoLabel.toUpperCase(Locale.getDefault())
                    )
                    getView()?.setDateValue(detailHeader.creationDateString)
                    getView()?.setMedicalIdValue(detailHeader.medicalId)
                    getView()?.setDocTypeValue(detailHeader.docTypeValue)
                    getView()?.setSourceValue(detailHeader.origin)
                    getView()?.setNoteValue(detailHeader.note)

                    if (checkIfFeatureActivated(EgaFeature.MedicalCase))
                        getView()?.showMedicalCaseTags(detailHeader.medicalCases)

                    if (checkIfFeatureActivated(EgaFeature.DocxEgaToEpa) &&
                        contractDeps.healthEngine.hasEpa
                    ) {
                        // A copied document with a null copyDate shows neither the status nor the
                        // button. This whole block runs only when DocxEgaToEpa is active and the
                        // health engine reports an ePA.
                        if (detailHeader.copied) {
                            detailHeader.copyDate?.let { showTransferedStatus(it) }
                        } else getView()?.showTransferButton()
                    }
                })
            .disposeOnUnbind()
    }

    private fun checkIfFeatureActivated(feature: EgaFeature): Boolean {
        return configProvider.checkIfActivated(feature)
    }

    /**
     * The document is first saved as an entity, and the edit sheet opens only after that succeeds,
     * using the document's identifier.
     */
    fun onEditAction() {
        saveAsDocumentDataEntityUseCase
            .execute(loadedDocument)
            .applySchedulers(scheduler)
            .subscribeBy(onError = ::doOnError, onSuccess = {
                getView()?.showDocumentEditSheet(loadedDocument.provideIdentifier())
            }).disposeOnUnbind()
    }

    /**
     * The confirm callback finds the DocumentDetailActivity from the dialog's hierarchy and calls
     * that activity's presenter. If no activity is found, confirming does nothing.
     */
    fun onDeleteAction() = getView()?.showDialog(EgaDialog.Delete(
        positiveAction = {
            it.findInHierarchyOrNull<DocumentDetailActivity>()?.presenter?.onDeleteConfirmAction()
        }
    ))

    /**
     * The loading state is toggled during the delete, and on success the screen closes.
     */
    fun onDeleteConfirmAction() {
        deleteDocumentUseCase
            .execute(loadedDocument)
            .applySchedulers(scheduler)
            .toggleLoading(this::setRxLoading)
            .subscribeBy(onError = ::doOnError, onSuccess = {
                getView()?.close()
            }).disposeOnUnbind()
    }

    fun onAttachmentAction(documentId: String) {
        runCatching {
            // size is given in bytes, compared in megabytes
            return@runCatching (loadedDocument.size.toFloat() / (1024 * 1024)).let {
                if (it > MAX_IMAGE_SIZE_IN_MB) {
                    getView()?.showFileSizeWarning(it)
                } else {
                    getView()?.openDocument(documentId)
                }
            }
        }.onFailure {
            // This also catches reading loadedDocument before any refresh has succeeded.
            doOnError(it)
        }
    }

    /**
     * Subscribes before the file is handed over so that the upload event is not missed. A null
     * provider or a null event skips the whole chain.
     */
    private fun waitForDocumentUploadedEvent() {
        epaDataProvider?.getDocumentUploadedEvent()?.applySchedulers(scheduler)?.subscribeBy(
            onError = ::doOnError,
            onSuccess = { uploadDocument() }
        )?.disposeOnUnbind()
    }

    /**
     * The entity copy sets copied = true and the current time as copyDate. The refresh that
     * follows shows the transfer status in place of the transfer button.
     */
    private fun uploadDocument() {
        createOrUpdateDocumentUseCase
            .execute(
                documentDataEntityMapper.documentToEntity(loadedDocument).copy(
                    copied = true,
                    copyDate = ZonedDateTime.now()
                )
            )
            .applySchedulers(scheduler)
            .subscribeBy(onError = ::doOnError, onSuccess = { onRefresh() }).disposeOnUnbind()
    }

    /**
     * The upload-event subscription is set up even when the downloaded document has no file; in
     * that case the receiver is never called.
     */
    fun transferDocument() {
        downloadDocumentUseCase
            .documentWithFile(entryId)
            .applySchedulers(scheduler)
            .toggleLoading(this::setRxLoading)
            .subscribeBy(onError = ::doOnError, onSuccess = {
                waitForDocumentUploadedEvent()
                it.file?.let { file ->
                    epaDataReceiver?.receiveDocument(file, getView() as UIReceiverView)
                }
            }).disposeOnUnbind()
    }

    /**
     * Every stream here uses this as its error handler, so errors reach the view only while one is
     * bound.
     */
    override fun doOnError(throwable: Throwable) {
        getView()?.onError(throwable)
    }

    companion object {
        /**
         * Compared against the size converted with 1024 × 1024 bytes per megabyte, and a size
         * equal to this limit is allowed.
         */
        const val MAX_IMAGE_SIZE_IN_MB = 20F
    }
}
