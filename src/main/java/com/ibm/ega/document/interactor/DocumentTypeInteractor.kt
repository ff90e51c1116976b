/*
 * Serves document types by delegating each Listable and Exportable call unchanged to
 * DocumentTypeRepository, as a singleton injected with that repository. Items arrive wrapped in
 * Either, letting callers handle a failed entry without losing the rest of the list.
 */
package com.ibm.ega.document.interactor

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.common.Listable
import com.ibm.ega.document.data.repository.types.DocumentTypeRepository
import com.ibm.ega.document.models.document.DocumentType
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DocumentTypeInteractor @Inject constructor(private val repository: DocumentTypeRepository) :
    Listable<DocumentType, EgaError>,
    Exportable<EgaError, DocumentType> {
    override fun list(): Single<List<Either<EgaError, DocumentType>>> {
        return repository.list()
    }

    /**
     * A Maybe here can complete empty, whereas list and refresh always emit a list or an error.
     */
    override fun listCacheOnly(): Maybe<List<Either<EgaError, DocumentType>>> {
        return repository.listCacheOnly()
    }

    override fun refresh(): Single<List<Either<EgaError, DocumentType>>> {
        return repository.refresh()
    }

    /**
     * Same call as list; export adds no separate loading path.
     */
    override fun export(): Single<List<Either<EgaError, DocumentType>>> {
        return repository.list()
    }

}
