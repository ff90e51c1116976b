/*
 * Drives the summary step of a document entry flow: it loads or creates a DocumentDataEntity in
 * the shared EntityStore, shows its fields in the view, and writes each user edit back to that
 * store. Store work runs on the compute scheduler, results are handled on the main scheduler, and
 * every subscription is passed to disposeOnUnbind. Whether the optional fields are visible is sent
 * through a BehaviorSubject; each value is saved into the entity before the view is told. A store
 * watch caches the file count and file mode, so processUpload can decide synchronously between the
 * multiple-photo screen and a direct upload.
 */
package com.ibm.health.ega.ui.document.entryflow.summary

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.file.FileType
import com.ibm.ega.document.file.getFileType
import com.ibm.ega.document.models.document.DocumentSource
import com.ibm.ega.document.models.document.DocumentType
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.document.entryflow.DocumentDataEntity
import com.ibm.health.ega.ui.document.entryflow.DocumentState
import com.ibm.health.ega.ui.document.entryflow.upload.DocumentUploadPresenter
import com.ibm.health.ega.ui.document.entryflow.util.DocumentUtil
import com.ibm.health.ega.ui.document.usecase.CreateOrUpdateDocumentUseCase
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.filepicker.FilePickerType
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.toDayMonthYearDate
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Locale

/**
 * isNew chooses the bottom-bar button text and whether a successful upload also navigates to the
 * documents tab; the same store is handed to the DocumentUploadPresenter superclass, so both share
 * one entity.
 */
internal class DocumentSummaryPresenter(
    createOrUpdateDocumentUseCase: CreateOrUpdateDocumentUseCase,
    private val egaDocumentInteractor: EgaDocumentInteractor,
    private val store: EntityStore<DocumentDataEntity>,
    private val featureConfigProvider: EgaFeatureConfigProvider,
    private val scheduler: SchedulerProvider,
    private val isNew: Boolean
) :
        DocumentUploadPresenter<DocumentSummaryView>(
            createOrUpdateDocumentUseCase,
            store,
            scheduler
        ) {
    /**
     * Set from the loaded entity's capturedImage. While true, heading clicks are ignored and
     * processUpload always goes to the multiple-photo upload.
     */
    private var isInCameraCaptureFlow = false
    private var isInCreateOrUpdateModeFileMode = false
    /**
     * Cached from store.watch so processUpload can read the file count without another
     * asynchronous load.
     */
    private var size = 0
    /**
     * Created without an initial value, so observers get nothing until showOptionals or onNext
     * emits.
     */
    private val onOptionalsShowingBehaviorSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.create()
    /**
     * Starts at false, so the view receives a not-loading state as soon as it subscribes;
     * wrapWithDelayedLoading pushes the later values.
     */
    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Mandatory fields are checked with a separate store.load, apart from the document load
     * started just before it; onTitleTextChanged repeats that check on each title edit.
     */
    override fun afterBind(view: DocumentSummaryView) {
        observeOptionals()
        loadOrInitializeDocument(view)
        observeLoadingSubject(view)
        checkIfMandatoryFieldsAreSet()
        observeStoreAndSetUriSize()
    }

    private fun observeLoadingSubject(view: DocumentSummaryView) {
        disposeOnUnbind(
            loadingSubject
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = { Lumber.e(it) },
                    onNext = {
                        view.toggleContentLoading(it)
                    }
                )
        )
    }

    /**
     * A document whose identifier is "NONE" gets state CREATE and any other identifier gets
     * UPDATE. On success, the camera flag is set, the fields are shown, and the visibility of the
     * optional fields is emitted.
     */
    private fun loadOrInitializeDocument(view: DocumentSummaryView) {
        disposeOnUnbind(
            store
                .loadOrInitialize(
                        egaDocumentInteractor
                            .get(view.documentId)
                            .toSingle()
                            .map {
                                // showOptionals is true on every entity built here, so
                                // showOptionals(it) emits true for such an entity.
                                DocumentDataEntity(
                                    documentState =
                                        if (it.identifier != "NONE") {
                                            DocumentState.UPDATE
                                        } else {
                                            DocumentState.CREATE
                                        },
                                    showOptionals = true
                                ).readDocument(it)
                            }.wrapWithDelayedLoading(loadingSubject, scheduler, true, loadingMinDurationMs = 0L)
                )
                .subscribeOn(scheduler.compute)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = {
                        view.onError(it)
                    },
                    onSuccess = {
                        isInCameraCaptureFlow = it.capturedImage != null
                        mapDocumentToSummaryView(it)
                        showOptionals(it)
                    }
                )
        )
    }

    fun onFilePicked(file: File) {
        onFilesPicked(listOf(file))
    }

    /**
     * The first file sets the file type and, when the title is empty, the default title; first()
     * throws on an empty list.
     */
    fun onFilesPicked(files: List<File>) {
        disposeOnUnbind(
            store
                .update { entity ->
                    val fileType = files.first().getFileType()
                    // A title the user already typed is kept; only an empty title takes the first
                    // file's name.
                    val title = if (entity.title.isEmpty()) files.first().name else entity.title
                    // With more than MULTIPLE_FILE_SIZE files, the name is the localized
                    // multiple-photos text, then the creation date, then ".pdf". For example, 3
                    // files give that text plus the date plus ".pdf", while 1 file keeps its own
                    // name.
                    val fileName = files
                        .takeIf { files.size > MULTIPLE_FILE_SIZE }
                        ?.let {
                            "${view?.getString(com.ibm.health.ega.ui.R.string.ega_document_multiple_fotos_title)}${entity.creationDateTime?.toDayMonthYearDate()}.${FileType.PDF.toString().toLowerCase(Locale.ROOT)}"
                        } ?: files.first().name

                    // A documentId that is present and not "NONE" means a file replacement on an
                    // existing document (UPDATE_FILE); a null or "NONE" id means CREATE.
                    entity.copy(
                        title = title,
                        documentState = if (entity.documentId != null && entity.documentId != "NONE") DocumentState.UPDATE_FILE else DocumentState.CREATE,
                        fileList = files,
                        fileName = fileName,
                        fileType = fileType
                    )
                }
                .subscribeOn(scheduler.compute)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = {
                        view?.onError(it)
                    },
                    onSuccess = {
                        mapDocumentToSummaryView(it)
                    }
                )
        )
    }

    /**
     * PDF is checked first, so a PDF always gets the PDF title whatever the file count.
     */
    private fun getHeader(document: DocumentDataEntity): String? {
        return when {
            document.fileType == FileType.PDF -> {
                view?.getString(com.ibm.health.ega.ui.R.string.ega_document_pdf_title)
            }
            // Outside UPDATE, any count other than one shows "<count> <photos text>", for example
            // "3 …" for three images; UPDATE always falls through to the single-photo title.
            document.documentState != DocumentState.UPDATE && document.fileList.size != 1 -> {
                "${document.fileList.size} ${view?.getString(com.ibm.health.ega.ui.R.string.ega_document_fotos_title)}"
            }
            else -> {
                view?.getString(com.ibm.health.ega.ui.R.string.ega_document_foto_title)
            }
        }
    }

    fun getButtonText(): String {
        return if (isNew) {
            getString(com.ibm.health.ega.ui.R.string.ega_add)
        } else {
            getString(com.ibm.health.ega.ui.R.string.ega_common_form_sheet_label_save)
        }
    }

    /**
     * Reopens the file picker for the mime type of the stored file type, so the file can be
     * replaced with one of the same kind; this does nothing in the camera flow.
     */
    fun onHeadingTextClicked() {
        if (!isInCameraCaptureFlow) {
            disposeOnUnbind(
                store
                    .load()
                    .subscribeOn(scheduler.compute)
                    .observeOn(scheduler.main)
                    .subscribeBy(
                        onError = {
                            view?.onError(it)
                        },
                        onSuccess = { document: DocumentDataEntity ->
                            view?.openFilePicker(FilePickerType.fromMimeType(document.fileType.mimeType))
                        }
                    )
            )
        }
    }

    /**
     * Only the date comes from the picker; the time of day is the current time, and a null date
     * clears creationDateTime.
     */
    fun onDateChanged(date: LocalDate?) {
        updateStoreEntity {
            it.copy(
                    creationDateTime = date?.let {
                        LocalDateTime.of(
                                LocalDate.of(date.year, date.monthValue, date.dayOfMonth),
                                LocalTime.now()
                        )
                    }
            )
        }
    }

    fun onDocumentTypeClicked() = view?.navigateToTypePicker()

    fun onDocumentSourceClicked() = view?.navigateToSourcePicker()

    /**
     * Fire-and-forget store update: only errors reach the view, and the view is not refreshed from
     * the result.
     */
    private fun updateStoreEntity(modifier: (DocumentDataEntity) -> DocumentDataEntity) {
        disposeOnUnbind(
                store
                        .update { modifier(it) }
                        .subscribeOn(scheduler.compute)
                        .observeOn(scheduler.main)
                        .subscribeBy(
                                onError = {
                                    view?.onError(it)
                                }
                        )
        )
    }

    /**
     * Clears by setting empty text rather than null; showOptionals treats empty text as unset.
     */
    fun onDocumentTypeCleared() {
        updateStoreEntity { it.copy(documentType = DocumentType(emptyList(), "")) }
    }

    fun onDocumentSourceCleared() {
        updateStoreEntity { it.copy(origin = DocumentSource(emptyList(), "")) }
    }

    /**
     * Unlike the other edits, a title change checks the mandatory fields again, because the title
     * is the only field that enables the button.
     */
    fun onTitleTextChanged(title: String) {
        disposeOnUnbind(
                store
                        .update { it.copy(title = title) }
                        .subscribeOn(scheduler.compute)
                        .observeOn(scheduler.main)
                        .subscribeBy(
                                onError = {
                                    view?.onError(it)
                                },
                                onSuccess = {
                                    checkIfMandatoryFieldsAreSet()
                                }
                        )
        )
    }

    fun onNoteTextChanged(note: String) {
        updateStoreEntity { it.copy(note = note) }
    }

    fun onMedicalIdSwitchChanged(checked: Boolean) {
        updateStoreEntity { it.copy(medicalId = checked) }
    }

    /**
     * A title made only of whitespace counts as empty and shows the disabled button; any other
     * title enables it.
     */
    private fun checkIfMandatoryFieldsAreSet() {
        disposeOnUnbind(
                store
                        .load()
                        .subscribeOn(scheduler.compute)
                        .observeOn(scheduler.main)
                        .subscribeBy(
                                onError = {
                                    view?.onError(it)
                                },
                                onSuccess = {
                                    if (it.title.trim().isNotEmpty()) {
                                        view?.setBottomBarState(
                                                BottomSheet.BottomBarState.Text(
                                                        getButtonText()
                                                )
                                        )
                                    } else {
                                        view?.setBottomBarState(
                                                BottomSheet.BottomBarState.TextDisabled(
                                                        getButtonText()
                                                )
                                        )
                                    }
                                }
                        )
        )
    }

    /**
     * Deletes the photo files through DocumentUtil and removes the entity from the store; errors
     * are only logged, because the sheet is already closing.
     */
    fun onBottomSheetDismissed() {
        DocumentUtil.deletePhotoFiles()
        disposeOnUnbind(
                store
                        .remove()
                        .subscribeOn(scheduler.compute)
                        .observeOn(scheduler.main)
                        .subscribeBy(
                                onError = { Lumber.e(it) }
                        )
        )
    }

    /**
     * Two steps: if the optionals are hidden, the first press only reveals them, and a press while
     * they are visible starts the upload.
     */
    fun onNext() {
        if (view?.areOptionalsVisible() == true) {
            processUpload()
        } else {
            onOptionalsShowingBehaviorSubject.onNext(true)
        }
    }

    /**
     * Title, date and medicalId are always set. Note, type and source are set only when they are
     * non-null, so a null value leaves the view's current content.
     */
    private fun mapDocumentToSummaryView(document: DocumentDataEntity) {
        view?.setSheetTitle(getHeader(document))
        view?.title = document.title
        view?.date = document.creationDateTime?.toLocalDate()
        document.note?.let { view?.note = it }
        view?.medicalId = document.medicalId
        document.documentType?.let { view?.type = it.text }
        document.origin?.let { view?.source = it.text }
    }

    /**
     * Emits true when the note, type text or source text is non-empty, or when the entity's
     * showOptionals flag is already set.
     */
    private fun showOptionals(document: DocumentDataEntity) {
        onOptionalsShowingBehaviorSubject.onNext(
                document.note?.isNotEmpty() == true ||
                        document.documentType?.text?.isNotEmpty() == true ||
                        document.origin?.text?.isNotEmpty() == true || document.showOptionals
        )
    }

    /**
     * Each emitted value is passed to updateShowOptionals, which saves it to the store before the
     * view changes.
     */
    private fun observeOptionals() {
        disposeOnUnbind(
            onOptionalsShowingBehaviorSubject
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = { Lumber.e(it) },
                    onNext = {
                        updateShowOptionals(it)
                    }
                )
        )
    }

    /**
     * The flag is saved first so it stays in the entity; the medical-ID switch is shown only when
     * the optionals are shown and the MedicalId feature is activated.
     */
    private fun updateShowOptionals(show: Boolean) {
        disposeOnUnbind(
            store
                .update {
                    it.copy(showOptionals = show)
                }
                .subscribeOn(scheduler.compute)
                .observeOn(scheduler.main).subscribeBy(onError = { Lumber.e(it) }, onSuccess = {
                    view?.showOptionals(show)
                    view?.showMedicalId(show && featureConfigProvider.checkIfActivated(EgaFeature.MedicalId))
                })
        )
    }

    /**
     * Keeps size and the file-mode flag current with every store change, for processUpload.
     */
    private fun observeStoreAndSetUriSize() {
        disposeOnUnbind(
            store
                .watch()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = { Lumber.e(it) },
                    onNext = {
                        size = it.fileList.size
                        isInCreateOrUpdateModeFileMode = it.isInCreateOrUpdateFileMode()
                    }
                )
        )
    }

    /**
     * && binds tighter than ||: the camera flow alone is enough, or more than one file in
     * create/update file mode. For example, size 3 in file mode goes to multiple-photo upload,
     * while size 1 uploads directly.
     */
    private fun processUpload() {
        if (size > MULTIPLE_FILE_SIZE && isInCreateOrUpdateModeFileMode || isInCameraCaptureFlow) {
            view?.navigateToMultiplePhotoUpload()
        } else {
            // The three lambdas handle upload start, success and error: the screen is locked while
            // loading and unlocked after either result.
            upload(
                {
                    view?.setLoading(true)
                    view?.toggleEditable(false)
                },
                {
                    view?.toggleEditable(true)
                    view?.setLoading(false)
                    // Only new documents navigate to the documents tab; onUploadSuccess is called
                    // in both cases.
                    if (isNew) {
                        view?.navigateToDocumentsTab()
                    }

                    view?.onUploadSuccess()
                },
                { e: Throwable ->
                    view?.setLoading(false)
                    view?.toggleEditable(true)
                    view?.onError(e)
                }
            )
        }
    }

    companion object {
        /**
         * Threshold for "multiple": more than one file counts as a multi-file entry.
         */
        private const val MULTIPLE_FILE_SIZE = 1
    }
}
