/*
 * Exposes activity definitions through the filtering-list and export interfaces by delegating to
 * ActivityDefinitionRepository. list, listCacheOnly and refresh pass the optional filter straight
 * through unchanged. export instead reads the unfiltered list and wraps each item individually.
 */
package com.ibm.ega.immunization.interactor

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.EgaFilteringList
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionRepository
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

class ActivityDefinitionInteractor @Inject constructor(
    private val repository: ActivityDefinitionRepository
) : EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>, Exportable<EgaError, ActivityDefinition> {
    override fun list(filter: ActivityDefinitionFilter?): Single<List<ActivityDefinition>> {
        return repository.list(filter)
    }

    override fun listCacheOnly(filter: ActivityDefinitionFilter?): Maybe<List<ActivityDefinition>> {
        return repository.listCacheOnly(filter)
    }

    override fun refresh(filter: ActivityDefinitionFilter?): Single<List<ActivityDefinition>> {
        return repository.refresh(filter)
    }

    /**
     * Each definition becomes Either.Right, with the cast widening it to the declared element
     * type. If the repository Single fails, the error is not propagated. Instead the result
     * succeeds with a one-element list holding Either.Left of ErrorType.exception(throwable). For
     * example, three definitions yield three Rights, while a failed load yields a single Left.
     */
    override fun export(): Single<List<Either<EgaError, ActivityDefinition>>> {
        return repository.list().map { list: List<ActivityDefinition> -> list.map { Either.Right(it) as Either<EgaError, ActivityDefinition> } }.onErrorResumeNext { Single.just(
            listOf(Either.Left(ErrorType.exception(it)))
        ) }
    }


}
