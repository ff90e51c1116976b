/*
 * Singleton that exposes plain vaccine codes through Listable and Exportable by forwarding every
 * call to VaccineCodeRepository. Per-item Either results come back exactly as the repository emits
 * them.
 */
package com.ibm.ega.immunization.interactor

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.common.Listable
import com.ibm.ega.immunization.data.repositories.vaccinecodes.VaccineCodeRepository
import com.ibm.ega.immunization.models.vaccine.VaccineCodePlain
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VaccineCodeInteractor @Inject constructor(
    private val repository: VaccineCodeRepository
) : Listable<VaccineCodePlain, EgaError>, Exportable<EgaError, VaccineCodePlain> {

    override fun list(): Single<List<Either<EgaError, VaccineCodePlain>>> {
        return repository.list()
    }

    /**
     * Maybe rather than Single, since a cache-only read may complete without a value.
     */
    override fun listCacheOnly(): Maybe<List<Either<EgaError, VaccineCodePlain>>> {
        return repository.listCacheOnly()
    }

    override fun refresh(): Single<List<Either<EgaError, VaccineCodePlain>>> {
        return repository.refresh()
    }

    /**
     * Export is the same call as list, not refresh.
     */
    override fun export(): Single<List<Either<EgaError, VaccineCodePlain>>> {
        return repository.list()
    }
}
