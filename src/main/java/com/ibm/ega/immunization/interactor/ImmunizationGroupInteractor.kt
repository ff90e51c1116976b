/*
 * Singleton that exposes immunization groups through Listable and Exportable by delegating every
 * call to ImmunizationGroupRepository. The per-item Either results, including any Left errors, are
 * passed on unchanged.
 */
package com.ibm.ega.immunization.interactor

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.common.Listable
import com.ibm.ega.immunization.data.repositories.groupcode.ImmunizationGroupRepository
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroup
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ImmunizationGroupInteractor @Inject constructor(
    private val repository: ImmunizationGroupRepository
) : Listable<ImmunizationGroup, EgaError>, Exportable<EgaError, ImmunizationGroup> {

    override fun list(): Single<List<Either<EgaError, ImmunizationGroup>>> {
        return repository.list()
    }

    override fun listCacheOnly(): Maybe<List<Either<EgaError, ImmunizationGroup>>> {
        return repository.listCacheOnly()
    }

    override fun refresh(): Single<List<Either<EgaError, ImmunizationGroup>>> {
        return repository.refresh()
    }

    /**
     * Export reuses list rather than refresh, so it reads from whatever source list uses.
     */
    override fun export(): Single<List<Either<EgaError, ImmunizationGroup>>> {
        return repository.list()
    }

}
