/*
 * Declares checkup-status grouping with two entry points: one by birth date and gender, one by
 * activity-definition filter. Each emits a single GroupedCheckupStatusExaminations.
 */
package com.ibm.ega.android.procedure.usecase

import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.android.procedure.models.item.GroupedCheckupStatusExaminations
import io.reactivex.Single
import java.time.LocalDate

interface EgaCheckupExaminationGroupStatusUseCase {
    fun list(birthDate: LocalDate, gender: Gender): Single<GroupedCheckupStatusExaminations>
    fun list(filter: ActivityDefinitionFilter): Single<GroupedCheckupStatusExaminations>
}
