/*
 * Narrows the procedure list to entries that reference one activity definition by url. Every error
 * entry is kept, and the list order is kept too.
 */
package com.ibm.ega.android.procedure.usecase

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.types.getOrNull
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.procedure.EgaProcedureInteractor
import com.ibm.ega.android.procedure.models.item.Procedure
import io.reactivex.Single
import javax.inject.Inject

/**
 * Filters procedures for a given [ActivityDefinition]. Errors are kept.
 */
class CheckupExaminationsByActivityDefinitionUseCase @Inject constructor(
    private val procedureInteractor: EgaProcedureInteractor
) : EgaCheckupExaminationsByActivityDefinitionUseCase {

    override fun list(activityDefinition: ActivityDefinition): Single<List<Either<EgaError, Procedure>>> {
        return procedureInteractor.list().map {
            // A Right entry is kept only if one of its definitions has the same non-null url. If
            // the given url is null, only Left entries remain.
            it.filter { item ->
                (item.isRight() && item.getOrNull()?.definition?.any { def ->
                    def.url == activityDefinition.url && activityDefinition.url != null
                } ?: false) || item.isLeft()
            }
        }
    }

}
