/*
 * Serves activity definitions from the repository. List, cache-only and refresh requests pass
 * straight through with their optional filter. Export instead loads the whole unfiltered list and
 * turns it into per-item results. Failures become an error entry rather than a failed stream.
 */
package com.ibm.ega.android.procedure.interactor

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
) :
    EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>, Exportable<EgaError, ActivityDefinition> {
    /**
     * Calls repository.list() without a filter and wraps each item in Right, so three loaded
     * definitions give three Right entries and an empty list gives an empty result.
     */
    override fun export(): Single<List<Either<EgaError, ActivityDefinition>>> {
        return repository.list()
            .map { items ->
                items
                    .map { item ->
                        Either.Right(item) as Either<EgaError, ActivityDefinition>
                    }
            }.onErrorResumeNext { e ->
                val error: EgaError = ErrorType.exception(e)
                // Any failure of the load is caught here and emitted as a one-element list holding
                // a Left with the converted error, so export itself succeeds even when loading
                // fails.
                Single.just(listOf(Either.Left(error)))
            }
    }

    override fun list(filter: ActivityDefinitionFilter?): Single<List<ActivityDefinition>> =
        repository.list(filter)

    /**
     * Returns a Maybe, so the cache-only read may complete without any list; the result comes
     * unchanged from the repository.
     */
    override fun listCacheOnly(filter: ActivityDefinitionFilter?): Maybe<List<ActivityDefinition>> =
        repository.listCacheOnly(filter)

    override fun refresh(filter: ActivityDefinitionFilter?): Single<List<ActivityDefinition>> =
        repository.refresh(filter)

}
