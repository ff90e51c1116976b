/*
 * Declares document lookups beyond the Interactor base, each returning an Either of EgaError or
 * Document inside an RxJava Single.
 */
package com.ibm.ega.document

import arrow.core.Either

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.document.models.document.Document

import io.reactivex.Single

/**
 * Medical document interactor.
 */
interface EgaDocumentInteractor :
    Interactor<String, Document, EgaError> {

    fun documentWithFileContent(documentId: String):
            Single<Either<EgaError, Document>>

    fun getDocumentsForMedicalId():
            Single<List<Either<EgaError, Document>>>
}
