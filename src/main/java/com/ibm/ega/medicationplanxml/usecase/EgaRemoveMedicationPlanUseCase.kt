/*
 * Declares removing one composition, which emits a composition, or removing everything, the
 * medication plan with its medications, or the self-added composition.
 */
package com.ibm.ega.medicationplanxml.usecase

import com.ibm.ega.android.medication.models.medication.item.Composition
import io.reactivex.Completable
import io.reactivex.Single

interface EgaRemoveMedicationPlanUseCase {
    fun removeComposition(composition: Composition): Single<Composition>

    fun removeAll(): Completable

    fun removeMedicationPlanAndMedications(): Completable

    fun removeSelfAddedComposition(): Completable
}
