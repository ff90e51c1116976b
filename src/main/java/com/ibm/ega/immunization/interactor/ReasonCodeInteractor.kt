/*
 * Singleton that exposes plain reason codes through Listable and Exportable by delegating each
 * call to ReasonCodeRepository. The repository's per-item Either results are returned untouched.
 */
package com.ibm.ega.immunization.interactor

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.common.Listable
import com.ibm.ega.immunization.data.repositories.reasoncode.ReasonCodeRepository
import com.ibm.ega.immunization.models.reasoncode.ReasonCodePlain
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReasonCodeInteractor @Inject constructor(
    private val repository: ReasonCodeRepository
) : Listable<ReasonCodePlain, EgaError>, Exportable<EgaError, ReasonCodePlain> {

    override fun list(): Single<List<Either<EgaError, ReasonCodePlain>>> {
        return repository.list()
    }

    /**
     * Maybe rather than Single, since a cache-only read may have nothing to emit.
     */
    override fun listCacheOnly(): Maybe<List<Either<EgaError, ReasonCodePlain>>> {
        return repository.listCacheOnly()
    }

    override fun refresh(): Single<List<Either<EgaError, ReasonCodePlain>>> {
        return repository.refresh()
    }

    /**
     * Export is the same call as list, not refresh.
     */
    override fun export(): Single<List<Either<EgaError, ReasonCodePlain>>> {
        return repository.list()
    }
}
