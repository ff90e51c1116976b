/*
 * Builds an export of document files. Each listed document is loaded and, if its file is missing,
 * fetched again with its file content; only documents that end up with a file are emitted. export
 * runs documentWithFile for each listed entry and gathers the results into one list, while listing
 * failures travel alongside as Left values until sequencing.
 */
package com.ibm.ega.document.usecase

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.models.document.Document
import com.ibm.health.common.logging.Lumber
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

class DocumentDownloadUseCase(private val documentInteractor: EgaDocumentInteractor) : EgaDocumentDownloadUseCase {

    override fun export(): Single<List<Either<EgaError, File>>> {
        return documentInteractor.list()
            .flatMap {
                // An empty list is returned directly because reduce over no items gives an empty
                // Maybe, and toSingle would then fail with NoSuchElementException.
                if (it.isEmpty()) {
                    Single.just(emptyList())
                } else {
                    // flatMap may interleave the per-document streams, so the gathered order need
                    // not follow the listed order; a documentWithFile call that completes empty
                    // contributes nothing.
                    Single.just(it)
                        .toObservable()
                        .flatMapIterable { it }
                        .flatMap { either ->
                            when (either) {
                                is Either.Right -> documentWithFile(either.value.provideIdentifier())
                                    .toObservable()
                                    .map<Either<EgaError, Document>> { Either.Right(it) }
                                is Either.Left -> Observable.just<Either<EgaError, Document>>(Either.Left(either.value))
                            }
                        }
                        .map { listOf(it) }
                        .reduce { t1: List<Either<EgaError, Document>>, t2: List<Either<EgaError, Document>> -> t1 + t2 }
                        .toSingle()
                        .map { it.sequence { error -> Lumber.e(error.asException()) } }
                        .map { documents -> documents.mapNotNull { it.file } }
                        .map { files -> files.map { Either.Right(it) } }
                }
            }
    }

    override fun documentWithFile(id: String): Maybe<Document> =
        documentInteractor.get(id)
            .flatMap {
                // When the document already has a file, the filter empties the chain and
                // toSingle(it) falls back to the loaded document unchanged.
                Maybe.just(it)
                    .filter { document -> document.file == null }
                    .flatMap { document ->
                        documentInteractor.documentWithFileContent(document.provideIdentifier()).toMaybe()
                    }
                    .fold()
                    .toSingle(it)
                    .toMaybe()
            }

}
