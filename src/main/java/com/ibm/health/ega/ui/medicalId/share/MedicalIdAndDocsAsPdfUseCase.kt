/*
 * Builds a single PDF from the medical ID page and its documents, then saves it.
 */
package com.ibm.health.ega.ui.medicalId.share

import com.ibm.ega.medicalid.EgaMedicalIdInteractor
import com.ibm.health.ega.ui.R
import io.reactivex.rxkotlin.zipWith

/**
 * Compose medical ID and documents into a single PDF
 */
class MedicalIdAndDocsAsPdfUseCase(
        private val medicalIdInteractor: EgaMedicalIdInteractor,
        private val documentsWithContentUseCase: DocumentsWithContentUseCase,
        private val medicalIdPdfProcessor: MedicalIdPdfProcessor
) {
    /**
     * zipWith waits for both the downloaded documents and the drawn ID page and pairs them,
     * documents first, for attachDocumentsToPdf. An error on either side fails the result.
     */
    fun execute() = documentsWithContentUseCase.execute()
        .zipWith(medicalIdInteractor.load().map { medicalIdPdfProcessor.drawPdfPageFromMedicalId(it) })
        .map { medicalIdPdfProcessor.attachDocumentsToPdf(it) }
        .map { medicalIdPdfProcessor.savePdf(it, R.string.ega_medical_id_header_title) }
}
