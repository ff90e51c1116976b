/*
 * Loads or creates a key when the view binds, and exports its recovery key as a QR code. In
 * afterBind the key is fetched on the compute scheduler and stored in keyInformation. Its hex
 * string is then shown as text and as a QR image. The save and share methods rebuild the QR bitmap
 * from that stored key and ask the view for a layout to render. They hand it to the export use
 * case, whose Completable runs through executeExport on the io scheduler. Loading flags reach the
 * view through loadingSubject, so handleLoading must subscribe before any export starts.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key.save

import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.profile.EgaGetOrGenerateKeyUseCase
import com.ibm.ega.android.profile.model.item.keystore.KeyInformation
import com.ibm.ega.document.file.FileType
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.utils.encodeHex
import com.ibm.health.ega.ui.authentication.registration.usecase.ExportKeyUseCase
import com.ibm.health.ega.ui.common.barcodescan.QRCodeUtil
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ui.dialog.EgaDialog
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import java.io.File

open class SecurityKeyExportPresenter<T : SecurityKeyExportView>(
    private val useCase: ExportKeyUseCase,
    private val getOrGenerateKeyUseCase: EgaGetOrGenerateKeyUseCase,
    protected val qrCodeUtil: QRCodeUtil,
    private val scheduler: SchedulerProvider
) : BasePresenter<T>() {

    /**
     * Stays null until the key fetch in afterBind succeeds. While it is null, createQRCode returns
     * null and every save or share call does nothing.
     */
    protected var keyInformation: KeyInformation? = null

    /**
     * Emits loading flags that handleLoading forwards to view.setLoading. executeExport passes it
     * to wrapWithDelayedLoading.
     */
    protected val loadingSubject = PublishSubject.create<Boolean>()
    /**
     * Completes once the key has been displayed. Being a CompletableSubject, it also signals
     * completion to subscribers that arrive later.
     */
    protected val keyGeneratedSubject = CompletableSubject.create()

    override fun afterBind(view: T) {
        // Runs first so the PublishSubject already has its subscriber. Flags emitted before that
        // subscription would be lost.
        handleLoading()

        addDisposable(
            getOrGenerateKey()
                .subscribeOn(scheduler.compute)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = {
                        Lumber.e(it)
                        this.view?.showDialog(EgaDialog.Error())
                    }
                ) { keyInfo ->
                    keyInformation = keyInfo
                    // The hex string of the recovery key's encoded bytes is both displayed and
                    // encoded into the QR image. createQRCode derives the same string again.
                    val qrCodeString = encodeHex(keyInfo.recoveryKey.key.encoded)
                    view.setFingerPrintText(qrCodeString)
                    view.setQrImage(qrCodeString, qrCodeUtil)
                    keyGeneratedSubject.onComplete()
                }
        )
    }

    fun savePdf(descriptor: ParcelFileDescriptor) {
        createQRCode()?.let {
            val (qrCode, qrCodeString) = it
            // Turns loading on at once, before the export stream starts.
            view?.setLoading(true)

            // This local view shadows the presenter's view property. It is null when no view is
            // bound and is passed on unchanged.
            val view = view?.getPDFView(qrCode, qrCodeString)
            executeSaveExport(useCase.exportKeyAsPdf(descriptor, view))
        }
    }

    fun saveJpeg(descriptor: ParcelFileDescriptor) {
        createQRCode()?.let {
            val (qrCode, qrCodeString) = it
            view?.setLoading(true)

            val view = view?.getBitmapView(qrCode, qrCodeString)
            executeSaveExport(useCase.exportKeyAsPhoto(descriptor, view))
        }
    }

    /**
     * Writes the PDF to a File at fileName, then offers that file for sharing instead of showing a
     * save confirmation.
     */
    fun sharePdf(fileName: String) {
        createQRCode()?.let {
            val (qrCode, qrCodeString) = it
            view?.setLoading(true)

            val view = view?.getPDFView(qrCode, qrCodeString)
            val exportedKeyAsFile = File(fileName)

            executeShareExport(
                useCase.exportKeyAsPdf(exportedKeyAsFile, view),
                exportedKeyAsFile,
                FileType.PDF
            )
        }
    }

    fun shareJpeg(fileName: String) {
        createQRCode()?.let {
            val (qrCode, qrCodeString) = it
            view?.setLoading(true)

            val view = view?.getBitmapView(qrCode, qrCodeString)
            val exportedKeyAsFile = File(fileName)

            executeShareExport(
                useCase.exportKeyAsPhoto(exportedKeyAsFile, view),
                exportedKeyAsFile,
                FileType.JPEG
            )
        }
    }

    private fun executeSaveExport(exportedKeyAsFile: Completable) {
        executeExport(exportedKeyAsFile) {
            view?.showSaveSuccessDialog()
        }
    }

    private fun executeShareExport(
        exportedKeyAsFile: Completable,
        file: File,
        fileType: FileType
    ) {
        executeExport(exportedKeyAsFile) {
            view?.showShareSecurityDialog(file, fileType)
        }
    }

    /**
     * Shared by all four exports. The export runs on io, errors are logged and shown as an error
     * dialog, and on success the caller's callback runs on main.
     */
    private fun executeExport(exportedKeyAsFile: Completable, doOnComplete: () -> Unit) {
        addDisposable(
            exportedKeyAsFile
                .wrapWithDelayedLoading(loadingSubject, scheduler)
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = {
                        Lumber.e(it)
                        view?.showDialog(EgaDialog.Error())
                    }
                ) {
                    doOnComplete()
                }
        )
    }

    /**
     * For example, a stored key yields a 200 by 200 bitmap paired with its hex string. It is open
     * so subclasses can replace it.
     */
    open fun createQRCode(): Pair<Bitmap, String>? = keyInformation?.let {
        val qrCodeString = encodeHex(it.recoveryKey.key.encoded)
        qrCodeUtil.generateQrCode(qrCodeString, QR_CODE_SIDE_PX, QR_CODE_SIDE_PX) to qrCodeString
    }

    protected fun handleLoading() {
        addDisposable(
            loadingSubject
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.io)
                .doOnSubscribe {
                    // Resets the view to not loading when the subscription starts. After that,
                    // each emitted flag is applied.
                    view?.setLoading(false)
                }
                .subscribeBy(Lumber::e) {
                    view?.setLoading(it)
                }
        )
    }

    private fun getOrGenerateKey(): Single<KeyInformation> =
        getOrGenerateKeyUseCase.getOrGenerateKey()

    companion object {
        @JvmStatic
        protected val QR_CODE_SIDE_PX = 200
    }
}
