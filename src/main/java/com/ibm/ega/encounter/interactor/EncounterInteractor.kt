/*
 * Serves encounters through the shared StandardInteractor logic, keyed by localIdentifier, and
 * overrides only the single-item lookup. That lookup passes the base result through
 * ifEmptyDeleteFromMedicalCases, together with the id, the ANY_ENCOUNTER object type and the
 * toggle and medical-case interactors.
 */
package com.ibm.ega.encounter.interactor

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.encounter.EgaEncounterInteractor
import com.ibm.ega.encounter.data.repositories.encounter.EncounterRepository
import com.ibm.ega.encounter.models.encounter.item.Encounter
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.util.ifEmptyDeleteFromMedicalCases

import io.reactivex.Maybe

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EncounterInteractor @Inject constructor(
    repository: EncounterRepository,
    private val medicalCaseInteractor: EgaMedicalCaseInteractor,
    private val toggleInteractor: EgaFeatureToggleInteractor
) : StandardInteractor<String, Encounter, EgaError>(repository, Encounter::localIdentifier),
    EgaEncounterInteractor {

    override fun get(id: String): Maybe<Encounter> {
        // Callers get whatever ifEmptyDeleteFromMedicalCases makes of super.get(id), so an empty
        // result follows that extension's handling and not only the base class's.
        return super.get(id).ifEmptyDeleteFromMedicalCases(
            id,
            ObjectType.ANY_ENCOUNTER,
            toggleInteractor, medicalCaseInteractor
        )
    }
}
