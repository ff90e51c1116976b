/*
 * Runs a camera screen that reads a recovery QR code, passes its text to the key-pair recovery use
 * case and turns failures into screen errors. A 60-second timer starts when camera permission is
 * granted or a dialog closes. When it fires, it reports a timeout and sets the processing flag so
 * later scans are ignored. Setting the flag also cancels the running timer. Closing a dialog
 * clears the flag and restarts the timer, which lets scanning go on.
 */
package com.ibm.health.ega.ui.authentication.recovery.options.scan

import android.Manifest
import com.google.zxing.BarcodeFormat
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.encryption.engine.exceptions.SymmetricKeyEncryptorException
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.authentication.usecase.RecoverEgaKeyPairUseCase
import com.ibm.health.ega.ui.common.errorhandling.QRCodeNotRecognizedException
import com.ibm.health.ega.ui.common.errorhandling.QRCodeTimeoutException
import com.ibm.health.ega.ui.common.errorhandling.RecoveryKeyValidationException
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.journeyapps.barcodescanner.BarcodeResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class SecurityKeyScanPresenter(
    private val recoverEgaKeyPairUsecase: RecoverEgaKeyPairUseCase,
    private val scheduler: SchedulerProvider
) : BasePresenter<SecurityKeyScanView>() {

    // Once processing starts, the running scan timeout is cancelled.
    private var isProcessing = false
        set(value) {
            field = value
            if (value) {
                timerDisposable?.dispose()
            }
        }

    /**
     * Holds only the latest timer so the processing setter and startTimeout can cancel it; it is
     * also registered through addDisposable.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Holds at most one subscription, because each observeDialogClosed call disposes and clears
     * the earlier ones first.
     */
    private val dialogDisposable: MutableList<Disposable> = mutableListOf()

    override fun afterBind(view: SecurityKeyScanView) {
        isProcessing = false
    }

    fun observeDialogClosed(dialogClosedObservable: Observable<Int>) {
        // Without this, a repeated call would leave several listeners, and each one would restart
        // the timer on every close.
        dialogDisposable.forEach { it.dispose() }
        dialogDisposable.clear()
        dialogDisposable.add(
            addDisposable(
                dialogClosedObservable
                    .applySchedulers(scheduler)
                    .subscribeBy(
                        onError = { throwable -> Lumber.e(throwable) },
                        onNext = {
                            startTimeout()
                            isProcessing = false
                        }
                    )
            )
        )
    }

    fun onQRCodeScanned(result: BarcodeResult) {
        // Scan callbacks keep arriving while a key is recovered, so only the first QR code is
        // handled. The flag stays set afterwards and clears only on a dialog close or a rebind.
        if (isProcessing) return

        // Other formats are only logged; the flag stays false, so the next scan is still handled.
        if (result.barcodeFormat == BarcodeFormat.QR_CODE) {
            isProcessing = true
            // A null scan text is sent as an empty string. IllegalArgumentException becomes a
            // validation error and SymmetricKeyEncryptorException an unrecognised-code error;
            // other errors pass through unchanged. No error path clears the flag.
            disposeOnUnbind(
                recoverEgaKeyPairUsecase.execute(result.getText() ?: "")
                    .applySchedulers(scheduler)
                    .subscribeBy(
                        onError = {
                            when (it) {
                                is IllegalArgumentException -> view?.onError(
                                    RecoveryKeyValidationException(
                                        it
                                    )
                                )
                                is SymmetricKeyEncryptorException -> view?.onError(
                                    QRCodeNotRecognizedException(
                                        it
                                    )
                                )
                                else -> view?.onError(it)
                            }
                        },
                        onSuccess = { view?.navigateToTimeline() }
                    )
            )
            Lumber.d("Scanned QR code.")
        } else {
            Lumber.w("Scanned barcode is not a QR code but a ${result.barcodeFormat}.")
        }
    }

    fun onCameraPermissionGranted() {
        startTimeout()
        view?.startScanning()
    }

    fun onCameraPermissionDenied() {
        view?.showPermissionDeniedView()
    }

    /**
     * Restarts the camera when permission is held but starts no timeout; only a permission grant
     * or a dialog close does that.
     */
    fun onResume() {
        if (view?.checkPermission(CAMERA_PERMISSION) == true) {
            view?.startScanning()
        } else {
            view?.showPermissionDeniedView()
        }
    }

    fun startTimeout() {
        // Cancelling the earlier countdown keeps only one running, so each restart gives a full 60
        // seconds.
        timerDisposable?.dispose()
        val disposable = Observable.timer(
            SCANNING_TIMEOUT,
            TimeUnit.SECONDS,
            scheduler.compute
        ).applySchedulers(scheduler)
            .subscribeBy(
                onError = { throwable -> Lumber.e(throwable) },
                onNext = {
                    view?.onError(QRCodeTimeoutException())
                    isProcessing = true
                }
            )
        timerDisposable = disposable
        addDisposable(disposable)
    }

    companion object {
        /**
         * In seconds, as passed to Observable.timer.
         */
        private const val SCANNING_TIMEOUT = 60L
        private const val CAMERA_PERMISSION = Manifest.permission.CAMERA
    }
}
