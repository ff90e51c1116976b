/*
 * Reloads one condition after clearing the interactor's cache and maps it to a
 * MedicalCaseEntryLink, completing empty when the mapper returns null.
 */
package com.ibm.health.ega.ui.condition.detail.usecase

import com.ibm.ega.condition.EgaConditionInteractor
import com.ibm.health.ega.ui.condition.detail.presentation.ConditionMedicalCaseEntryMapper
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseEntryLink

import io.reactivex.Maybe

class GetConditionUseCase(
    private val conditionInteractor: EgaConditionInteractor,
    private val medicalCaseEntryMapper: ConditionMedicalCaseEntryMapper
) {

    fun execute(entryId: String): Maybe<MedicalCaseEntryLink> {
        // andThen subscribes to get only after clearCache completes; if clearing fails, the lookup
        // never runs and the error is passed on.
        return conditionInteractor.clearCache()
            .andThen(conditionInteractor.get(entryId))
            .flatMap { condition ->
                medicalCaseEntryMapper.toPresentation(condition)
                    ?.let { Maybe.just(it) } ?: Maybe.empty<MedicalCaseEntryLink>()
            }
    }
}
