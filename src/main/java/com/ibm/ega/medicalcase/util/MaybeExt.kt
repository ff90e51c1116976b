/*
 * Turns an empty Maybe into a NoSuchElementException error, first removing the object's id from
 * all medical cases when the MedicalCase feature is active; a value from the source passes through
 * unchanged.
 */
package com.ibm.ega.medicalcase.util

import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import io.reactivex.Maybe
import java.util.NoSuchElementException

internal fun <T> Maybe<T>.ifEmptyDeleteFromMedicalCases(
    id: String,
    objectType: ObjectType,
    toggleInteractor: EgaFeatureToggleInteractor,
    medicalCaseInteractor: EgaMedicalCaseInteractor
): Maybe<T> {
    return switchIfEmpty(
        toggleInteractor.getFeatureConfig()
            .map { it.isFeatureActive(EgaFeature.MedicalCase) }
            .flatMapMaybe {
                if (it) {
                    // The error is emitted only after the delete step succeeds, so an absent item
                    // never leaves stale medical case references behind.
                    medicalCaseInteractor.deleteEntryFromAllMedicalCases(objectType, id)
                        .flatMapMaybe { Maybe.error<T>(NoSuchElementException()) }
                } else {
                    Maybe.error<T>(NoSuchElementException())
                }
            },
    )
}
