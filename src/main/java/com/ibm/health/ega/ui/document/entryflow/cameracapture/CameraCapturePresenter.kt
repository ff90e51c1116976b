/*
 * Presenter for a camera capture flow that takes a photo, rotates it, stores it in the document
 * entity, detects its edges, lets the user crop it by four corners, and then saves it as a page of
 * a multi-photo document. Streams share the `EntityStore` entity, the `loadingSubject` that drives
 * the view's loading state, `isPhotoCapturedSubject` that triggers navigation to cropping,
 * `rotatedBitmap`, and the `photosProcessFinished` flag. The expected order is: `processPhoto`,
 * then cropping via `onFabClicked`, then `showDialogSaveCroppedImage`, whose button triggers
 * `saveCroppedImage`, then `updateStore`. The image model is loaded on bind and unloaded on
 * unbind.
 */
package com.ibm.health.ega.ui.document.entryflow.cameracapture

import android.graphics.Bitmap
import android.graphics.Point
import androidx.fragment.app.DialogFragment
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.document.file.FileType
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.photo.sdk.ImageProcessing
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.document.entryflow.DocumentDataEntity
import com.ibm.health.ega.ui.document.entryflow.util.DocumentUtil
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.util.toDayMonthYearDate
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.io.File

class CameraCapturePresenter(
    private val sdk: ImageProcessing,
    private val store: EntityStore<DocumentDataEntity>,
    private val scheduler: SchedulerProvider
) : BasePresenter<CameraCaptureView>() {


    /**
     * Holds the loading flag, starting at false. It is passed to `wrapWithDelayedLoading`, and
     * `handleLoading` forwards each value to `view.setLoading`. As a BehaviorSubject it replays
     * its latest value to a new subscriber.
     */
    private val loadingSubject = BehaviorSubject.createDefault(false)

    /**
     * Assigned only inside `processPhoto`. `showDialogSaveCroppedImage` recycles it, so calling
     * that method before any photo is processed throws `UninitializedPropertyAccessException`.
     */
    private lateinit var rotatedBitmap: Bitmap

    /**
     * Pairs a captured flag with the detected edge points. The default (false, empty) makes
     * `observePhotoCaptureState` do nothing until `processPhoto` succeeds.
     */
    private val isPhotoCapturedSubject = BehaviorSubject.createDefault(false to listOf<Point>())

    /**
     * Set by the save dialog's buttons and read in `updateStore`: true navigates to the document
     * title, false reopens the camera for another page.
     */
    var photosProcessFinished = true


    /*************************************************************************************************
     *                                              Overrides                                       **
     *************************************************************************************************/


    override fun afterBind(view: CameraCaptureView) {
        // Subscribes to `loadingSubject` before any processing can emit, so no loading change is
        // missed.
        handleLoading()
        sdk.loadModel()
    }

    override fun beforeUnbind() {

        // Resets the replayed state, so a later rebind does not navigate to cropping again with
        // stale points.
        isPhotoCapturedSubject.onNext(false to listOf())
        loadingSubject.onNext(false)
        sdk.unloadModel()

        super.beforeUnbind()
    }


    /*************************************************************************************************
     *                                              Methods                                         **
     *************************************************************************************************/
    /**
     * Invokes when user clicks on flash button
     * in [CameraCaptureFragment]
     * it triggers toggleFlash method inside
     * [CameraCaptureFragment]
     */
    fun onFlashClick() {
        view?.toggleFlash()
    }


    /**
     * Invokes when user clicks on capture button
     * in [CameraCaptureFragment]
     * it sets loading state and capture photo
     */
    fun onCaptureButtonClick(): Boolean {
        view?.setLoading(true)
        view?.captureImage()
        return true
    }

    /**
     *
     * Invokes after successfully capture photo
     * in [CameraCapturePresenter.onCaptureButtonClick]
     */
    fun processPhoto(bitmap: Bitmap, rotationDegrees: Int) {
        // `defer` postpones the rotation until subscription, so it runs on the compute scheduler
        // chosen below rather than on the caller's thread. The angle is negated: for example, a
        // rotationDegrees of 90 becomes -90f.
        val singleStream =
            Single.defer {
                rotatedBitmap =
                    sdk.rotateImage(
                        bitmap = bitmap,
                        angle = -rotationDegrees.toFloat()
                    )
                // `loadOrInitializeDefault` makes sure an entity exists before `update` copies the
                // rotated image into it. The update result is then dropped, and edges are detected
                // on `rotatedBitmap` itself.
                store
                    .loadOrInitializeDefault(DocumentDataEntity.EMPTY)
                    .flatMap { store.update { it.copy(capturedImage = rotatedBitmap) } }
                    .flatMap { Single.just(sdk.detectDocumentEdges(rotatedBitmap)) }
            }

        // On success the detected points are pushed with true into `isPhotoCapturedSubject`, which
        // `observePhotoCaptureState` turns into navigation to cropping. Any failure in rotation,
        // store or detection goes to `view.onError`.
        singleStream
            .wrapWithDelayedLoading(
                loadingSubject = loadingSubject,
                scheduler = scheduler
            )
            .observeOn(scheduler.main)
            .subscribeOn(scheduler.compute)
            .subscribeBy(
                onSuccess = { value -> isPhotoCapturedSubject.onNext(true to value) },
                onError = { error -> view?.onError(error = error) }
            ).disposeOnUnbind()

    }

    /**
     * This method is called to show the decorated image after the image is detected successfully,
     * processPhoto (first step in image detection)
     */
    fun showDecorateAndShowImage(edges: List<Point>) {
        // Only calls the view when the stored entity has a captured image; otherwise nothing is
        // shown. Errors are only logged, not reported to the view.
        store.load().applySchedulers(scheduler).subscribeBy(
            onSuccess = { it.capturedImage?.let { image -> view?.decorateAndShowImage(image, edges) } },
            onError = Lumber::e
        ).disposeOnUnbind()
    }

    /**
     * This method is called to show the result after image crop
     */
    fun showResult() {
        // Errors go to the view, but an entity without a cropped image shows nothing and raises no
        // error.
        store.load().toSingle().applySchedulers(scheduler)
            .subscribeBy(
                onSuccess = { it.croppedImage?.let { image -> view?.showResult(bitmap = image) } },
                onError = { view?.onError(error = it) }
            ).disposeOnUnbind()
    }

    /**
     * This method is called to crop the image after users determine the images corners.
     */
    @Suppress("MagicNumber")
    fun onFabClicked(points: List<Point>) {
        // Exactly four corners are needed; any other count is ignored silently, with no loading
        // state or error.
        if (points.size != 4) return

        store
                .load()
                .toSingle()
                .map {
                    // The third and fourth points are passed swapped, so processImage gets corners
                    // in the order 0, 1, 3, 2 of the received list. A missing captured image fails
                    // the stream and is reported to the view.
                    it.capturedImage?.let { image ->
                        sdk.processImage(
                            bitmap = image,
                            edges = listOf(points[0], points[1], points[3], points[2])
                        )
                    } ?: throw IllegalStateException("Captured image is null!")
                }
                .flatMap { image -> store.update { it.copy(croppedImage = image) } }
                .wrapWithDelayedLoading(loadingSubject = loadingSubject, scheduler)
                .applySchedulers(scheduler)
                .subscribeBy(
            onSuccess = { view?.navigateToResultFragment() },
            onError = { view?.onError(error = it) }
        ).disposeOnUnbind()
    }

    /**
     * This method is called to check if there are photos
     * taken before by the user
     */
    fun hasPhotosTaken() = DocumentUtil.getFilesCount() > 0

    /**
     * Photo files are deleted right away on the calling thread. The entity removal then runs on
     * the io scheduler, and its errors are only logged.
     */
    fun onBottomSheetBackPressed() {
        DocumentUtil.deletePhotoFiles()
        store.remove()
            .subscribeOn(scheduler.io)
            .observeOn(scheduler.main)
            .subscribeBy(onError = { Lumber.e(it) })
            .disposeOnUnbind()
    }

    /**
     * Because the subject replays its last value, subscribing after a successful capture navigates
     * to cropping at once with the stored points.
     */
    fun observePhotoCaptureState() {
        isPhotoCapturedSubject
            .observeOn(scheduler.main)
            .subscribeOn(scheduler.io)
            .subscribeBy(
                onNext = { (isImageCaptured, documentPoints) ->
                    if (isImageCaptured)
                        view?.navigateToImageCropping(documentPoints)
                },
                onError = Lumber::e
            ).disposeOnUnbind()
    }



    /*******************************************************************************************
     *                              Private Methods                                           **
     *******************************************************************************************/

    private fun handleLoading() {
        //listening to upcoming loadingSubject changes to show loading dialog
        loadingSubject
            .subscribeOn(scheduler.io)
            .observeOn(scheduler.main)
            .subscribeBy(
                onNext = { view?.setLoading(isLoading = it) },
                onError = Lumber::e
            )
            .disposeOnUnbind()
    }

    /**
     * Hands the cropped bitmap to the view for saving, then recycles the captured bitmap. After
     * this, the stored `capturedImage` must not be drawn again.
     */
    private fun saveCroppedImage() {
        store.load().toSingle().wrapWithDelayedLoading(loadingSubject, scheduler)
            .applySchedulers(scheduler).subscribeBy(
            onSuccess = {
                it.croppedImage?.let { view?.saveCroppedBitmap(croppedBitmap = it) }
                it.capturedImage?.recycle()
            },
            onError = { view?.onError(error = it) }
        ).disposeOnUnbind()
    }

    /**
     * Builds the next entity state from the old file list. The first file keeps its own name as
     * title and file name. Later files get the localized multi-photo title, the creation date and
     * ".pdf". For example, adding "b.jpg" to a list already holding "a.jpg" yields the title +
     * date + ".pdf", while `fileType` still comes from "jpg".
     */
    private fun updateDocumentDataEntity(
        documentDataEntity: DocumentDataEntity,
        file: File
    ): DocumentDataEntity {
        // Appends the new file after the existing ones, so page order follows the order of
        // capture.
        val fileList = documentDataEntity.fileList + file
        val fileName = if (documentDataEntity.fileList.isNotEmpty()) {
            "${view?.getString(R.string.ega_document_multiple_fotos_title)}" +
                    "${documentDataEntity.creationDateTime?.toDayMonthYearDate()}." +
                    FileType.PDF.toString().lowercase()
        } else file.name
        val type = if (documentDataEntity.fileList.isNotEmpty()) {
            "${view?.getString(R.string.ega_document_multiple_fotos_title)}" +
                    "${documentDataEntity.creationDateTime?.toDayMonthYearDate()}." +
                    FileType.PDF.toString().lowercase()
        } else file.name
        val fileType = FileType.findByExtension(file.extension)

        return documentDataEntity.copy(
            title = fileName,
            fileList = fileList,
            fileName = type,
            fileType = fileType
        )
    }

    /**
     * Registers the file with `DocumentUtil` before the entity update, and the registration is not
     * undone if the update fails. On success, `photosProcessFinished` decides whether to finish or
     * capture another page.
     */
    fun updateStore(file: File) {
        DocumentUtil.addPhotoFile(file)
        store.loadOrInitializeDefault(DocumentDataEntity.EMPTY)
            .flatMap { store.update { updateDocumentDataEntity(it, file) } }
            .applySchedulers(scheduler)
            .subscribeBy(onError = { view?.onError(error = it) },
                onSuccess = {
                    if (photosProcessFinished) onFinishTakingPhotos() else addMorePhotos()
                })
            .disposeOnUnbind()
    }

    /**
     * Recycles the rotated bitmap before the dialog is shown. Both buttons save the cropped image
     * through the presenter found from the dialog; they differ only in the flag they set. With
     * `cancelable` false, the user must choose one.
     */
    fun showDialogSaveCroppedImage() {
        rotatedBitmap.recycle()
        view?.showDialog(
            model = EgaDialog.Message(
                titleRes = R.string.ega_document_attachment_add_page_label,
                messageRes = com.ibm.health.ui.R.string.ega_placeholder,
                negativeButtonText = R.string.ega_no,
                positiveButtonText = R.string.ega_yes,
                negativeAction = {
                    photosProcessFinished = true
                    it.findActivePresenter()?.saveCroppedImage()
                },
                positiveAction = {
                    photosProcessFinished = false
                    it.findActivePresenter()?.saveCroppedImage()
                },
                cancelable = false
            )
        )
    }

    /**
     * Looks up the `CameraCaptureFragment` through `findInHierarchyOrNull` and returns its
     * presenter, or null when there is no match, in which case no save runs.
     */
    private fun DialogFragment.findActivePresenter() =
        this.findInHierarchyOrNull {
            when (it) {
                is CameraCaptureFragment -> return@findInHierarchyOrNull it
                else -> return@findInHierarchyOrNull null
            }
        }?.presenter

    private fun onFinishTakingPhotos() {
        view?.navigateToDocumentTitle()
    }

    private fun addMorePhotos() {
        view?.openCameraCapture()
    }

}
