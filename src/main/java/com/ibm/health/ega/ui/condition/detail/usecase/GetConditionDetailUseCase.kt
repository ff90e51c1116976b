/*
 * Builds the detail presentation for one condition entry from two sources: the condition itself
 * and, only when the feature flag is on, its disability medical cases. Both arrive as Singles and
 * are combined with zip, so the mapper runs once after both have emitted, and an error from either
 * source fails the whole result.
 */
package com.ibm.health.ega.ui.condition.detail.usecase

import com.ibm.ega.android.communication.models.items.condition.ConditionResource
import com.ibm.ega.android.communication.models.items.condition.ConditionSickLeave
import com.ibm.ega.condition.EgaConditionInteractor
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.ega.ui.condition.detail.presentation.ConditionDetailPresentation
import com.ibm.health.ega.ui.condition.detail.presentation.ConditionDetailPresentationMapper

import io.reactivex.Single
import io.reactivex.functions.BiFunction

class GetConditionDetailUseCase(
    private val conditionInteractor: EgaConditionInteractor,
    private val medicalCaseInteractor: EgaMedicalCaseInteractor,
    private val presentationMapper: ConditionDetailPresentationMapper
) {
    fun execute(entryId: String, isMedicalCaseFeatureEnabled: Boolean = false): Single<ConditionDetailPresentation> {
        // zip subscribes to both Singles and waits for each value; a condition that is not a
        // ConditionSickLeave reaches the mapper as null through the safe cast instead of raising
        // an error.
        return Single.zip(
            getConditionSingle(entryId),
            getMedicalCaseObservable(entryId, isMedicalCaseFeatureEnabled),
            BiFunction { conditionResource: ConditionResource, medicalCases: List<MedicalCase> ->
                return@BiFunction presentationMapper.toPresentation(conditionResource as? ConditionSickLeave, medicalCases)
            }
        )
    }

    /**
     * toSingle turns the interactor's Maybe into a Single, so an entry that is not found makes
     * this Single fail, which in turn fails the zip.
     */
    private fun getConditionSingle(entryId: String): Single<ConditionResource> = conditionInteractor.get(entryId).toSingle()

    private fun getMedicalCaseObservable(entryId: String, isFeatureEnabled: Boolean): Single<List<MedicalCase>> {
        return if (isFeatureEnabled) {
            medicalCaseInteractor.listForId(entryId, ObjectType.DISABILITY)
        } else {
            // With the feature off, an already-completed empty list lets zip finish at once and
            // gives the mapper no cases.
            Single.just(listOf<MedicalCase>())
        }
    }
}
