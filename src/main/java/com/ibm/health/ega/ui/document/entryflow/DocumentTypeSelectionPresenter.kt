/*
 * Presents the document types the view supplies, routes clicks to the camera or a file picker, and
 * stores picked files in a document entity before moving on to the title step. Binding starts
 * three subscriptions. The first routes item clicks. The second combines itemsSubject with the
 * click stream to redraw the list with the clicked item marked. The third loads view.dataSources
 * once into itemsSubject. The file callbacks first load or create the entity in CREATE state and
 * then update it. Every subscription here is disposed on unbind.
 */
package com.ibm.health.ega.ui.document.entryflow

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.document.file.getFileType
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.util.toDayMonthYearDate

import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.io.File
import java.time.LocalDateTime

/**
 * The DocumentTypeSelection presenter class
 */
class DocumentTypeSelectionPresenter(
    private val store: EntityStore<DocumentDataEntity>,
    private val scheduler: SchedulerProvider
) : BasePresenter<DocumentTypeSelectionView>() {

    /**
     * Shared list state: the data-source load writes to it and the combineLatest in afterBind
     * reads it, so each new list redraws with the latest click applied.
     */
    internal val itemsSubject: BehaviorSubject<List<DocumentTypePresentation>> =
        BehaviorSubject.createDefault(emptyList())

    companion object {
        // Id compared against item ids when there has been no click yet or the clicked item is
        // absent.
        private const val NO_SELECTION = ""
    }

    override fun afterBind(view: DocumentTypeSelectionView) {
        view.observeItemClicks()
            .applySchedulers(scheduler)
            .subscribeBy(
                onNext = {
                    when (val documentType = it.type) {
                        null -> { // File type null is for camera selection
                            view.openCameraCapture()
                        }
                        else -> view.openFilePicker(documentType)
                    }
                }
            )
            .disposeOnUnbind()

        // startWith(None) lets the list render before any click, because combineLatest waits for a
        // value from both sources.
        Observables.combineLatest(
            itemsSubject,
            view.observeItemClicks()
                .map<Option<DocumentTypePresentation>> { Some(it) }
                .startWith(None)
        ) { items, selected -> mergeSelectedItem(items, selected) }
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = {
                    Lumber.e(it)
                },
                onNext = {
                    view.displayList(it)
                }
            )
            .disposeOnUnbind()

        // Single.just reads view.dataSources right away on the calling thread, and subscribeOn
        // moves only the delivery. Every item is reset to unselected before it is pushed into
        // itemsSubject, which makes the combineLatest above redraw.
        Single.just(view.dataSources)
            .subscribeOn(scheduler.compute)
            .observeOn(scheduler.main)
            .subscribeBy(
                onSuccess = {
                    view.hideLoading()
                    itemsSubject.onNext(it.map { presentation -> presentation.copy(selected = false) })
                }
            )
            .disposeOnUnbind()
    }

    /**
     * Adds the picked file to the stored document data entity and
     * redirects to the next step of the document entry flow
     */
    fun onFilePicked(file: File) {
        // The loaded entity is not used directly, and the update lambda builds the new value from
        // the value it receives.
        store.loadOrInitializeDefault(DocumentDataEntity(documentState = DocumentState.CREATE))
            .flatMap { entity ->
                store.update {
                    // Title and fileName both take the file's own name, and fileList becomes just
                    // this file, replacing any earlier list.
                    it.copy(
                        title = file.name,
                        fileList = listOf(file),
                        fileName = file.name,
                        fileType = file.getFileType()
                    )
                }
            }
            .toObservable()
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = {
                view?.onError(it)
            },
                onNext = {
                    view?.navigateToTitleFragment()
                }
            ).disposeOnUnbind()
    }

    fun onFilesPicked(files: List<File>) {
        store.loadOrInitializeDefault(DocumentDataEntity(documentState = DocumentState.CREATE))
            .flatMap { entity ->
                store.update {
                    // The fileName is the same generated title with a .pdf suffix, and the
                    // fileType comes from the first file only, so files.first() throws on an empty
                    // list.
                    it.copy(
                        title = getDocumentTitle(files, it.creationDateTime),
                        fileList = files,
                        fileName = "${getDocumentTitle(files, it.creationDateTime)}.pdf",
                        fileType = files.first().getFileType()
                    )
                }
            }
            .toObservable()
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = {
                view?.onError(it)
            },
                onNext = {
                    view?.navigateToTitleFragment()
                }
            ).disposeOnUnbind()
    }

    /**
     * With one file "scan.jpg" the title is "scan.jpg". With three files it is the multiple-photos
     * string resource followed by the creation date in day-month-year form. An empty list gives an
     * empty title.
     */
    internal fun getDocumentTitle(files: List<File>, creationDate: LocalDateTime?): String =
        when {
            files.size == 1 -> files.first().name
            files.size > 1 -> "${view?.getString(R.string.ega_document_multiple_fotos_title)}${creationDate?.toDayMonthYearDate()}"
            else -> ""
        }

    // Deselects a previously selected item and marks the clicked one as selected
    private fun mergeSelectedItem(
        all: List<DocumentTypePresentation>,
        selected: Option<DocumentTypePresentation>
    ): List<DocumentTypePresentation> {
        // A None value, or a Some holding null, both fall back to NO_SELECTION.
        val selectedId = when (selected) {
            is Some -> selected.value?.run { id } ?: NO_SELECTION
            None -> NO_SELECTION
        }
        val list = all.map { itemPresentation ->
            when {
                // An already selected item is cleared before the id is checked, so it ends up
                // unselected even when it was the one clicked. For example, if A is selected and B
                // is clicked, A is cleared and B is selected.
                itemPresentation.isSelected -> itemPresentation.copy(selected = false)
                itemPresentation.id == selectedId -> itemPresentation.copy(selected = true)
                else -> itemPresentation
            }
        }

        return list
    }

    /**
     * Logs the denied camera permission and, if no rationale is to be shown,
     * offers to open the app settings.
     */
    fun onPermissionDenied(showPermissionRationale: Boolean) {
        Lumber.w("Camera permission denied")
        // The settings dialog appears only when no rationale is due. Its positive action looks up
        // this view type in the hierarchy of the object it receives, and does nothing if none is
        // found.
        if (!showPermissionRationale) {
            view?.showDialog(
                EgaDialog.Message(
                    messageRes = R.string.ega_error_permission_camera_message,
                    positiveButtonText = R.string.ega_settings,
                    negativeButtonText = R.string.ega_cancel,
                    positiveAction = { it.findInHierarchyOrNull { it as? DocumentTypeSelectionView }?.openAppSettings() }
                )
            )
        }
    }
}
