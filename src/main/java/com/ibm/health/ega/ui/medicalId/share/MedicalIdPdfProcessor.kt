/*
 * Groups the steps for a shareable medical ID PDF behind one class: drawing the page through the
 * drawer, appending stored documents through the processor, and writing a file through the saver.
 * Each method passes straight through to its collaborator.
 */
package com.ibm.health.ega.ui.medicalId.share

import com.ibm.ega.document.file.FileType
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.medicalid.models.item.MedicalId
import com.ibm.health.ega.ui.common.pdf.A4PdfDocument
import com.ibm.health.ega.ui.common.pdf.PdfProcessor
import com.ibm.health.ega.ui.common.pdf.PdfSaver
import java.io.File

class MedicalIdPdfProcessor(
    private val pdfProcessor: PdfProcessor,
    private val medicalIdPdfDrawer: MedicalIdPdfDrawer,
    private val pdfSaver: PdfSaver
) {

    fun drawPdfPageFromMedicalId(medicalId: MedicalId): A4PdfDocument {
        return medicalIdPdfDrawer.drawPdf(medicalId)
    }

    fun savePdf(a4PdfDocument: A4PdfDocument, nameResId: Int): File {
        return  pdfSaver.savePdf(a4PdfDocument, nameResId)
    }

    fun attachDocumentsToPdf(documentsAndPdf: Pair<List<Document>, A4PdfDocument>): A4PdfDocument {
        return documentsAndPdf.run {
            val (documents, a4PdfDocument) = this
            // Documents without a file are skipped. Files typed as PDF are appended as PDFs, and
            // every other type goes through the image path, in list order.
            documents.forEach {
                it.file?.let { file ->
                    if (it.fileType == FileType.PDF) {
                        pdfProcessor.attachPdfToPdf(pdf = a4PdfDocument, file = file)
                    } else {
                        pdfProcessor.attachImageToPdf(pdf = a4PdfDocument, file = file)
                    }
                }
            }
            // Returns the same instance it received, not a new document.
            a4PdfDocument
        }
    }
}
