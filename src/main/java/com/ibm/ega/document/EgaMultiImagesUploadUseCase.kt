package com.ibm.ega.document

import com.ibm.ega.document.models.document.Document

import io.reactivex.Single

import java.io.File

/**
 * Takes several image files for a single document and returns that document.
 */
interface EgaMultiImagesUploadUseCase {

    /**
     * Uploads [images] and attaches them to [document].
     */
    fun uploadImages(images: List<File>, document: Document): Single<Document>
}
