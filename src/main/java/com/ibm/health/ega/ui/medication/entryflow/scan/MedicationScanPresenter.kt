/*
 * Reads a Code 39 barcode from camera preview frames, looks the code up as a medication and stores
 * the mapped result as an entity before navigating on. Frames go from onNextFrame through the
 * image SDK into handleBarcode, whose reactive chain updates the store and reports success or a
 * mapped error to the view. The shared isProcessing flag gates frame handling and cancels the
 * timeout whenever it turns true. Closing a dialog restarts the timeout and resumes scanning.
 */
package com.ibm.health.ega.ui.medication.entryflow.scan

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.medication.interactor.EgaAbdaMedicationInteractor
import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.photo.sdk.ImageProcessing
import com.ibm.health.ega.ui.common.errorhandling.PZNNotFoundException
import com.ibm.health.ega.ui.common.errorhandling.PZNScanTimeoutException
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.medication.entryflow.MedicationEntity
import com.ibm.health.ega.ui.medication.util.EgaMedicationMapper
import com.ibm.health.ui.util.takeIfNoInternetConnection
import io.fotoapparat.preview.Frame
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class MedicationScanPresenter(
        private val abdaMedicationInteractor: EgaAbdaMedicationInteractor,
        private val medicationFormInteractor: Listable<MedicationForm, EgaError>,
        private val store: EntityStore<MedicationEntity>,
        private val egaMedicationMapper: EgaMedicationMapper,
        private val sdk: ImageProcessing,
        private val scheduler: SchedulerProvider
) : BasePresenter<MedicationScanView>() {

    /**
     * Holds the current timeout so a restart or cancel can dispose the previous timer first.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Kept apart from the base presenter's disposables so clearDisposables can drop only the
     * dialog listeners.
     */
    private val dialogDisposable = mutableListOf<Disposable>()

    /**
     * While true, frames are ignored. Setting it to true also cancels the pending timeout, so a
     * found barcode or an already reported timeout never leads to a second timeout error.
     */
    var isProcessing: Boolean = false
        set(value) {
            field = value
            if (value) timerDisposable?.dispose()
        }

    override fun afterBind(view: MedicationScanView) {
        // Each bind resumes frame handling, even if an earlier scan left the flag set.
        isProcessing = false
    }

    fun observeDialogClosed(dialogClosedObservable: Observable<Int>) {
        // Dropping earlier listeners first keeps repeated calls from stacking several
        // subscriptions that would each restart the timer.
        clearDisposables()
        // Each emission restarts the timeout and resumes scanning, for example after the error
        // dialog of a failed lookup.
        dialogDisposable.add(
                addDisposable(
                        dialogClosedObservable.applySchedulers(scheduler)
                                .subscribeBy(onError = {
                                    Lumber.e(it)
                                }, onNext = {
                                    startTimeout()
                                    isProcessing = false
                                })
                )
        )
    }

    fun startTimeout() {
        timerDisposable?.dispose()
        // Fires once after SCANNING_TIMEOUT seconds, then shows a timeout error and pauses
        // scanning.
        timerDisposable = Observable.timer(SCANNING_TIMEOUT, TimeUnit.SECONDS, scheduler.compute)
                .applySchedulers(scheduler)
                .subscribeBy(onError = {
                    Lumber.e(it)
                }, onNext = {
                    view?.onError(PZNScanTimeoutException())
                    isProcessing = true
                })
        timerDisposable?.let { addDisposable(it) }
    }

    fun onNextFrame(frame: Frame, isModal: Boolean) {
        if (!isProcessing) {
            // The callback may arrive after another frame has already matched, which handleBarcode
            // checks again.
            sdk.readCode39(frame.size.width, frame.size.height, frame.rotation, frame.image) {
                handleBarcode(it, isModal)
            }
        }
    }

    private fun handleBarcode(data: String, isModal: Boolean) {
        if (isProcessing) return
        // Set before the lookup so later frames are skipped and the timer stops. It stays true
        // after an error until a dialog close or a rebind clears it.
        isProcessing = true
        // Both the forms list and the lookup by the scanned code must succeed, or the chain fails
        // into handleException.
        addDisposable(
                medicationFormInteractor.list()
                        .map {
                            it.sequence()
                        }
                        .zipWith(abdaMedicationInteractor[data].toSingle())
                        { medicationFormList, abdaMedication ->
                            store.loadOrInitializeDefault(MedicationEntity.EMPTY)
                                    .flatMap {
                                        // Loads the stored entity or the empty default, then
                                        // overwrites it with the mapped medication. The zip yields
                                        // this nested Single, which the following flatMap
                                        // flattens.
                                        store.update { entity ->
                                            egaMedicationMapper.abdaMedicationToEntity(abdaMedication, medicationFormList, entity)
                                        }
                                    }
                        }
                        .flatMap { it }
                        .applySchedulers(scheduler)
                        .subscribeBy(
                                onError = {
                                    Lumber.e(it)
                                    handleException(it)
                                },
                                onSuccess = {
                                    if (isModal) {
                                        // A modal scan returns to its caller; otherwise the flow
                                        // continues to the result description.
                                        view?.navigateBack()
                                    } else {
                                        view?.navigateToResultDescription()
                                    }
                                }
                        )
        )
    }

    private fun handleException(throwable: Throwable) {
        // Connectivity failures keep their own error; any other failure is reported as the code
        // not being found.
        val exception = throwable.takeIfNoInternetConnection()
                ?: PZNNotFoundException(throwable)

        view?.onError(exception)
    }

    fun onCameraPermissionGranted() {
        // The 60 seconds count from the moment permission is granted.
        startTimeout()
        view?.startScanning()
    }

    fun onCameraPermissionDenied() {
        view?.showPermissionDeniedView()
    }

    fun manualEntryAction() {
        // Stops the timer and dialog listeners before leaving, so no timeout error reaches the
        // view after navigation.
        clearDisposables()
        view?.navigateToManualEntry()
    }

    fun searchEntryAction() {
        clearDisposables()
        view?.navigateToSearch()
    }

    private fun clearDisposables() {
        dialogDisposable.forEach {
            it.dispose()
        }
        dialogDisposable.clear()
        timerDisposable?.dispose()
    }

    /**
     * Discards the stored entity when the sheet closes; failures are only logged.
     */
    fun onBottomSheetDismissed() {
        addDisposable(
                store.remove()
                        .applySchedulers(scheduler)
                        .subscribeBy(
                                onError = {
                                    Lumber.e(it)
                                }
                        )
        )
    }

    fun onCancelClicked(isModal: Boolean): Boolean {
        if (isModal) {
            view?.navigateBack()
        }
        // True tells the caller that the cancel was handled here.
        return isModal
    }

    fun onResume() {
        // Check for camera permissions
        if (view?.checkPermission(CAMERA_PERMISSION) == true) {
            // Resuming restarts scanning but not the timeout.
            view?.startScanning()
        } else {
            view?.showPermissionDeniedView()
        }
    }

    companion object {
        private const val CAMERA_PERMISSION = "android.permission.CAMERA"
        private const val SCANNING_TIMEOUT: Long = 60
    }
}
