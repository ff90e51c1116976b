/*
 * Turns a list of image files into one PDF, attaches it to a copy of the given document, rejects
 * it if it is too large, then updates and uploads the document through the interactor. The whole
 * chain runs inside a Single, so PDF generation and any exception it throws happen on subscription
 * and arrive as the Single's error.
 */
package com.ibm.ega.document.usecase

import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.EgaMultiImagesUploadUseCase
import com.ibm.ega.document.error.FileTooLargeException
import com.ibm.ega.document.file.FileType
import com.ibm.ega.document.models.document.Document
import com.ibm.health.common.photo.sdk.ImageProcessing
import com.ibm.health.common.photo.sdk.ImageProcessingProvider
import io.reactivex.Single
import java.io.File

class MultiImagesUploadUseCase(
    private val interactor: EgaDocumentInteractor,
    private val fileDirectory: File,
    private val imageSdk: ImageProcessing = ImageProcessingProvider.provideImageProcessing()
) : EgaMultiImagesUploadUseCase {

    override fun uploadImages(images: List<File>, document: Document): Single<Document> {
        return Single.just(images).map { generatePDF(it, document) }
            .map { pdf ->
                document.copy(
                    fileType = FileType.PDF,
                    size = pdf.length(),
                    serverFlag = document.serverFlag.toEditing(),
                    file = pdf
                )
            }.flatMap {
                // A null file counts as 0 bytes, and the limit is inclusive, so a PDF of exactly
                // 52,428,800 bytes already fails.
                if ((it.file?.length() ?: 0L) >= MAX_FILE_SIZE) {
                    Single.error(FileTooLargeException("The size of the file is larger than 50 MB."))
                } else {
                    Single.just(it)
                }
            }.flatMap { interactor.update(it) }
            .flatMap {
                // Receives the document emitted by update, not the local copy built above.
                interactor.upload(it)
            }
    }

    private fun generatePDF(fileList: List<File>, document: Document): File {
        fileDirectory.path.let {
            val dirIfNotExists = File(it)
            dirIfNotExists.mkdirs()
            // The target is fileDirectory plus the document's fileName, with FileType.PDF as the
            // extension.
            val generatedFile = File(dirIfNotExists, "${document.fileName}.${FileType.PDF}")
            imageSdk.generatePdf(fileList, generatedFile)
            return generatedFile
        }
    }

    companion object {
        private const val BYTE_CONVERSION_VALUE = 1024
        private const val MAX_FILE_SIZE = 50 * BYTE_CONVERSION_VALUE * BYTE_CONVERSION_VALUE
    }
}
