/*
 * Declares grouped checkup examinations, either for all activity definitions or for those matching
 * a filter, each delivered as one emission.
 */
package com.ibm.ega.android.procedure.usecase

import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.android.procedure.models.item.GroupedCheckupExaminations
import io.reactivex.Single

interface EgaCheckupExaminationGroupUseCase {
    fun list(): Single<GroupedCheckupExaminations>
    fun list(filter: ActivityDefinitionFilter): Single<GroupedCheckupExaminations>
}
