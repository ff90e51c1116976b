/*
 * Loads the medical ID, draws it as a PDF page and saves it as a File, with no documents attached.
 */
package com.ibm.health.ega.ui.medicalId.share

import com.ibm.ega.medicalid.EgaMedicalIdInteractor
import com.ibm.health.ega.ui.R
import io.reactivex.Single
import java.io.File

/**
 * Generate medical Id PDF and then save it
 */
class MedicalIdAsPdfUseCase(private val medicalIdInteractor: EgaMedicalIdInteractor,
                            private val medicalIdPdfProcessor: MedicalIdPdfProcessor) {
    fun execute(): Single<File> = medicalIdInteractor.load().map { medicalIdPdfProcessor.drawPdfPageFromMedicalId(it) }
        .map {
            // Saved with the same title resource as MedicalIdAndDocsAsPdfUseCase.
            medicalIdPdfProcessor.savePdf(it, R.string.ega_medical_id_header_title)
        }
}
