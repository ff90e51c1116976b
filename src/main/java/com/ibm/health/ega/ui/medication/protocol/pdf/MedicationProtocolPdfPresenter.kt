/*
 * Loads the protocol sections for one composition id, draws them into an A4 PDF and keeps that
 * document for showing or exporting. On bind, a loading stream is wired to the view and then the
 * load starts, whose subscribe and finally hooks switch that stream on and off. The document is
 * stored only on success, and both click handlers save it through the saver.
 */
package com.ibm.health.ega.ui.medication.protocol.pdf

import androidx.annotation.VisibleForTesting
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.health.ega.ui.common.pdf.A4PdfDocument
import com.ibm.health.ega.ui.common.pdf.PdfSaver
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.medication.usecase.GetMedicationProtocolUseCase
import com.ibm.health.ega.ui.medication.usecase.ProtocolSection
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.io.File

class MedicationProtocolPdfPresenter(
    private val compositionId: String,
    private val pdfSaver: PdfSaver,
    private val pdfDrawer: MedicationProtocolPdfDrawer,
    private val getMedicationProtocolUseCase: GetMedicationProtocolUseCase,
    private val scheduler: SchedulerProvider
) : BasePresenter<MedicationProtocolPdfView>() {

    @VisibleForTesting
    internal lateinit var pdfDocument: A4PdfDocument

    /**
     * Starts at false, so a new subscriber gets a value at once.
     */
    private val loadingSubject = BehaviorSubject.createDefault(false)

    override fun afterBind(view: MedicationProtocolPdfView) {
        handleLoading()
        loadProtocolEntries(compositionId)
    }

    @VisibleForTesting
    internal fun loadProtocolEntries(compositionId: String) {
        disposeOnUnbind(
            getMedicationProtocolUseCase
                .loadProtocolEntries(compositionId)
                .flatMap { preparePdfDocument(it) }
                .applySchedulers(scheduler)
                .doOnSubscribe { loadingSubject.onNext(true) }
                .doFinally { loadingSubject.onNext(false) }
                .subscribeBy(
                    onError = { view?.onError(it) },
                    onSuccess = {
                        pdfDocument = it
                        view?.setupPdfAttachment()
                    }
                )
        )
    }

    fun onShowPdfClicked(fileName: String) {
        val file = savePdf(pdfDocument, fileName)
        view?.showPDF(file)
    }

    fun onExportPdfClicked(fileName: String) {
        savePdf(pdfDocument, fileName)
        view?.onExportPdfReady()
        // After export, the protocol is loaded and drawn again, replacing pdfDocument and cycling
        // the loading state.
        loadProtocolEntries(compositionId)
    }

    private fun savePdf(a4PdfDocument: A4PdfDocument, fileName: String): File =
        pdfSaver.savePdf(a4PdfDocument, fileName)

    private fun preparePdfDocument(response: List<ProtocolSection>): Single<A4PdfDocument> {
        // Drawing runs synchronously when flatMap calls this; Single.just only wraps the finished
        // document.
        val pdf = pdfDrawer.drawPresentationPdf(response)
        return Single.just(pdf)
    }

    private fun handleLoading() {
        disposeOnUnbind(
            loadingSubject
                .applySchedulers(scheduler)
                .doOnSubscribe { view?.setLoading(false) }
                .subscribeBy { view?.setLoading(it) }
        )
    }
}
