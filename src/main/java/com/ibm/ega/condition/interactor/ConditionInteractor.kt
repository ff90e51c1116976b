/*
 * Singleton interactor for condition resources that reuses StandardInteractor's repository-backed
 * operations, keyed by localIdentifier. It adds one step to reads: when the base lookup completes
 * empty, the id is passed to ifEmptyDeleteFromMedicalCases together with the DISABILITY object
 * type and the toggle and medical-case interactors.
 */
package com.ibm.ega.condition.interactor

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.communication.models.items.condition.ConditionResource
import com.ibm.ega.condition.EgaConditionInteractor
import com.ibm.ega.condition.data.repositories.condition.ConditionRepository
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.util.ifEmptyDeleteFromMedicalCases
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConditionInteractor @Inject constructor(
    repository: ConditionRepository,
    private val medicalCaseInteractor: EgaMedicalCaseInteractor,
    private val toggleInteractor: EgaFeatureToggleInteractor
) :
    StandardInteractor<String, ConditionResource, EgaError>(
        repository,
        { it.localIdentifier }), EgaConditionInteractor {

    // A condition that no longer exists is also removed from the medical cases
    override fun get(id: String): Maybe<ConditionResource> {
        return super.get(id).ifEmptyDeleteFromMedicalCases(id, ObjectType.DISABILITY, toggleInteractor, medicalCaseInteractor)
    }

    override fun delete(item: ConditionResource): Single<ConditionResource> {
        // The qualified super chooses the EgaConditionInteractor implementation of delete over
        // StandardInteractor's. Kotlin requires this explicit choice when both supertypes provide
        // the member.
        return super<EgaConditionInteractor>.delete(item)
    }
}
