/*
 * Medication dispense interactor on StandardInteractor, which keys items by
 * MedicationItem.localIdentifier; everything except get is inherited. get keeps the base Maybe and
 * hands it, with the id, the MEDICATION_DISPENSE object type and the toggle and medical case
 * interactors, to ifEmptyDeleteFromMedicalCases.
 */
package com.ibm.ega.android.medication.interactor

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.medication.data.repositories.medication.MedicationRepository
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.util.ifEmptyDeleteFromMedicalCases
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The interactor of medication dispenses; it identifies them by localIdentifier.
 */
@Singleton
internal class MedicationInteractor @Inject constructor(
    repository: MedicationRepository,
    private val medicalCaseInteractor: EgaMedicalCaseInteractor,
    private val toggleInteractor: EgaFeatureToggleInteractor
) : StandardInteractor<String, MedicationItem, EgaError>(repository, MedicationItem::localIdentifier) {

    /**
     * The id given to the extension is the same local identifier used for the lookup.
     */
    override fun get(id: String): Maybe<MedicationItem> {
        return super.get(id).ifEmptyDeleteFromMedicalCases(
            id,
            ObjectType.MEDICATION_DISPENSE,
            toggleInteractor, medicalCaseInteractor
        )
    }
}
