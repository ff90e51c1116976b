/*
 * Drives camera scanning of a multi-page medication plan. Each preview frame goes to the image
 * SDK's data-matrix reader, and each decoded XML string is added to a stored scan entity, then
 * parsed and uploaded. A successful result runs a fixed chain of use cases and then navigates
 * back. Errors either ask for the next page, silently drop the page, or show an error and remove
 * that page from the store. A 60-second timeout is restarted when camera permission is granted or
 * a dialog closes, and the isProcessingCodeResult flag stops frames from being read while one
 * result is handled.
 */
package com.ibm.health.ega.ui.medication.plan

import android.Manifest
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.medicationplanxml.parser.MedicationPlanXMLParserException
import com.ibm.ega.medicationplanxml.usecase.EgaMedicationPlanXMLUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaRemoveMedicationPlanUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaUploadCompositionWrapperUseCase
import com.ibm.ega.medicationplanxml.usecase.exceptions.MedicationPlanXMLUseCaseException
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.photo.sdk.ImageProcessing
import com.ibm.health.ega.ui.common.errorhandling.MedicationPlanFirstPageMissingException
import com.ibm.health.ega.ui.common.errorhandling.MedicationPlanScanTimeoutException
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderSetStatusUseCase
import com.ibm.health.ega.ui.notification.usecase.CancelMedicationReminderNotificationsUseCase
import com.ibm.health.ui.util.takeIfNoInternetConnection
import io.fotoapparat.preview.Frame
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.rxCompletable

class MedicationPlanScanPresenter(
    private val sdk: ImageProcessing,
    private val medicationPlanXMLUseCase: EgaMedicationPlanXMLUseCase,
    private val uploadCompositionWrapperUseCase: EgaUploadCompositionWrapperUseCase,
    private val removeMedicationPlanUseCase: EgaRemoveMedicationPlanUseCase,
    private val medicationReminderSetStatusUseCase: MedicationReminderSetStatusUseCase,
    private val cancelMedicationReminderNotificationsUseCase: CancelMedicationReminderNotificationsUseCase,
    private val dialogClosedObservable: Observable<Int>,
    private val store: EntityStore<MedicationPlanScanEntity>,
    private val scheduler: SchedulerProvider
) : BasePresenter<MedicationPlanScanView>() {

    companion object {
        /**
         * Window in milliseconds, opened after a missing-pages result, during which a
         * duplicate-page error is dropped silently.
         */
        private const val IGNORE_DUPLICATE_PAGE_TIME = 5000L
        /**
         * Seconds, because startTimeout passes it to Observable.timer with TimeUnit.SECONDS.
         */
        private const val SCANNING_TIMEOUT = 60L
    }

    /**
     * While true, onNextFrame drops frames, so only one decoded code is handled at a time.
     */
    private var isProcessingCodeResult = false

    /**
     * Fed by wrapWithDelayedLoading and forced to false on error; observeLoading forwards each
     * value to the view.
     */
    private val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()

    private var timerDisposable: Disposable? = null
    private var isProcessing = false

    /**
     * Starting at EPOCH means no duplicate error is ignored until a missing-pages result opens a
     * window.
     */
    private var duplicateErrorIgnoredUntil: Instant = Instant.EPOCH

    /**
     * Setting true cancels any pending timeout; setting false leaves the timer alone, so callers
     * restart it with startTimeout.
     */
    private fun setProcessing(value: Boolean) {
        isProcessing = value

        if (isProcessing) {
            timerDisposable?.dispose()
        }
    }

    override fun afterBind(view: MedicationPlanScanView) {
        observeLoading()

        // A closed dialog resumes scanning: the timeout restarts and both flags clear, so frames
        // are decoded again.
        dialogClosedObservable.applySchedulers(scheduler)
            .subscribeBy(onError = Lumber::e) {
                startTimeout()
                setProcessing(false)
                isProcessingCodeResult = false
            }.disposeOnUnbind()

        view.permissionManager.requestPermission(Manifest.permission.CAMERA)
    }

    fun onNextFrame(frame: Frame) {
        // Frames that arrive while a result is in flight are skipped without decoding.
        if (isProcessingCodeResult) return
        with(frame) {
            sdk.readDataMatrix(
                size.width,
                size.height,
                rotation,
                image
            ) { handleBarcode(it) }
        }
    }

    internal fun handleBarcode(xml: String) {
        // Set before any async work; success, a missing first page and general errors leave it set
        // until a dialog closes.
        isProcessingCodeResult = true
        // The entity collects every scanned page's XML, so parseAndUpload sees all pages so far
        // and can report gaps, duplicates or completion.
        val single = store.loadOrInitializeDefault(MedicationPlanScanEntity())
            .flatMap { entity ->
                entity.update(xml)
                medicationPlanXMLUseCase.parseAndUpload(entity.results)
            }
            .flatMap { composition ->
                with(composition) {
                    // Each step starts only after the previous one completes: remove, cancel
                    // notifications, switch reminders off, then upload the wrapper with the
                    // composition's identifier; any failure reaches onError.
                    removeMedicationPlanUseCase.removeSelfAddedComposition()
                        .andThen(
                            rxCompletable {
                                cancelMedicationReminderNotificationsUseCase.cancel()
                            }
                        )
                        .andThen(medicationReminderSetStatusUseCase.execute(false).ignoreElement())
                        .andThen(uploadCompositionWrapperUseCase
                            .uploadToCompositionWrapper(identifier, null))
                }
            }
            .wrapWithDelayedLoading(loadingSubject, scheduler = scheduler)
            .applySchedulers(scheduler)

        single.subscribeBy(onSuccess = {
            view?.navigateBack()
        }, onError = {
            Lumber.e(it)
            loadingSubject.onNext(false)
            when (it) {
                is MedicationPlanXMLUseCaseException.MissingPagesException -> {
                    // Example: a 3-page plan where only page 2 was scanned gives missingPages [1,
                    // 3], which contains 1, so an error is shown and page 2 is removed from the
                    // store.
                    if (it.missingPages.contains(1)) {
                        view?.onError(MedicationPlanFirstPageMissingException(it))
                        removeFromStore(xml)
                    } else {
                        // Otherwise the page is kept and scanning resumes. Example: page 1 of 3
                        // scanned gives missingPages [2, 3], so displayStatus(2, 3).
                        isProcessingCodeResult = false
                        // Re-scans of an already captured page are ignored for a short while
                        duplicateErrorIgnoredUntil =
                            Instant.now().plusMillis(IGNORE_DUPLICATE_PAGE_TIME)
                        view?.displayStatus(it.missingPages.first(), it.totalPages)
                    }
                }
                is MedicationPlanXMLParserException.DuplicatePageException -> {
                    // A duplicate seen within 5 s of a missing-pages result, such as the same page
                    // still in front of the camera, is dropped quietly; later ones are reported.
                    if (Instant.now() >= duplicateErrorIgnoredUntil) {
                        handleMedicationPlanXMLUseCaseExceptions(xml, it)
                    } else {
                        removeFromStore(xml)
                        isProcessingCodeResult = false
                    }
                }
                is MedicationPlanXMLParserException.MedicationPlanCompleteException -> {
                    // A plan that is already complete ends the scan the same way as success.
                    view?.navigateBack()
                }
                else -> handleMedicationPlanXMLUseCaseExceptions(xml, it)
            }
        })
            .disposeOnUnbind()
    }

    private fun observeLoading() {
        loadingSubject
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = Lumber::e,
                onNext = { view?.setLoading(it) }).disposeOnUnbind()
    }

    private fun handleMedicationPlanXMLUseCaseExceptions(xml: String, exception: Throwable) {
        // Without a connection the not-finished dialog is shown as well, and the error is still
        // passed to the view.
        exception.takeIfNoInternetConnection()?.let {
            view?.showScannerNotFinishedDialog()
        }
        view?.onError(exception)
        removeFromStore(xml)
    }

    private fun removeFromStore(xml: String) {
        // Removes the rejected XML from the entity's results and stores a copy built from the
        // remaining results.
        store.update {
            it.remove(xml)
            it.copy(it.results)
        }.observeOn(scheduler.main).subscribeOn(scheduler.compute).subscribeBy(onError = Lumber::e)
            .disposeOnUnbind()
    }

    /**
     * Drops the whole stored scan, so the next session starts with a fresh entity.
     */
    fun onBottomSheetDismissed() {
        store.remove()
            .applySchedulers(scheduler)
            .subscribeBy(onError = Lumber::e)
            .disposeOnUnbind()
    }

    fun onCameraPermissionGranted() {
        startTimeout()
        view?.startScanning()
    }

    fun onCameraPermissionDenied() {
        view?.showPermissionDeniedView()
    }

    private fun startTimeout() {
        timerDisposable?.dispose()
        // The timer fires once; on firing it reports the timeout and, through setProcessing(true),
        // disposes itself.
        timerDisposable = Observable.timer(SCANNING_TIMEOUT, TimeUnit.SECONDS)
            .applySchedulers(scheduler)
            .subscribeBy(onError = Lumber::e, onNext = {
                view?.onError(MedicationPlanScanTimeoutException())
                setProcessing(true)
            })
        // Also tied to unbind, so a timer still pending cannot reach a detached view.
        timerDisposable?.disposeOnUnbind()
    }

}
