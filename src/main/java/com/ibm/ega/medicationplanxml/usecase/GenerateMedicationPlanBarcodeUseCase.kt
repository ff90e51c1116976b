/*
 * Renders each barcode string of a medication plan as a 1024 by 1024 data-matrix bitmap. The
 * bitmaps are either returned for display or, on export, saved as one file per bitmap and merged
 * by the image SDK into a PDF named after the plan title.
 */
package com.ibm.ega.medicationplanxml.usecase

import android.graphics.Bitmap
import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.document.file.FileType
import com.ibm.ega.android.common.util.saveToFile
import com.ibm.ega.medicationplanxml.models.item.MedicationPlan
import com.ibm.health.common.photo.sdk.ImageProcessing
import com.ibm.health.common.photo.sdk.ImageProcessingProvider
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File

class GenerateMedicationPlanBarcodeUseCase(
    private val medicationPlanUseCase: EgaGetMedicationPlanForDisplayUseCase,
    fileDirectory: File,
    private val imageSdk: ImageProcessing = ImageProcessingProvider.provideImageProcessing()
) : EgaGenerateMedicationPlanBarcodeUseCase {
    /**
     * The directory is created eagerly at construction, and mapToPDF calls mkdirs again in case
     * the directory is gone by export time.
     */
    private val pdfDir = File(fileDirectory.path).also { it.mkdirs() }

    override fun generateBarcode(): Single<List<Bitmap>> {
        return medicationPlanUseCase.getMedicationPlanForDisplay().map { mapToBitmaps(it) }
    }

    /**
     * Errors do not fail the Single: any error becomes a single Left, a plan becomes a single
     * Right holding its PDF, and an empty result from getMedicationPlanForExport yields an empty
     * list.
     */
    override fun export(): Single<List<Either<EgaError, File>>> {
        return medicationPlanUseCase.getMedicationPlanForExport().map {
            mapToPDF(it.title, mapToBitmaps(it))
        }.map<Either<EgaError, File>> { Right(it) }.onErrorResumeNext { error: Throwable -> Maybe.just(Left(ErrorType.exception(error))) }
            .map { listOf(it) }
            .defaultIfEmpty(emptyList())
            .toSingle()
    }

    private fun mapToBitmaps(medicationPlan: MedicationPlan) =
        medicationPlan.barcodes.map { imageSdk.generateDataMatrix(it, 1024, 1024) }

    private fun mapToPDF(title: String, barcodes: List<Bitmap>) = pdfDir.let { targetDirectory ->
        targetDirectory.mkdirs()
        // Each bitmap is written to a file named by its generationId, and the files keep the
        // barcode order when passed to generatePDF.
        barcodes.map { File(targetDirectory, it.generationId.toString()).also { targetFile -> it.saveToFile(targetFile) } }.let { files ->
            generatePDF(files, title)
        }
    }

    private fun generatePDF(files: List<File>, title: String) =
        File(pdfDir, "$title.${FileType.PDF}").also { target -> imageSdk.generatePdf(files, target) }
}
