/*
 * Fetches a composition by id, resolves the medication behind each MedicationStatement contained
 * in it, and returns both together. The composition lookup decides success or failure of the whole
 * Single. Each medication lookup instead yields an Either, so a missing medication or a reference
 * without an id becomes a Left entry in the list rather than an error.
 */
package com.ibm.ega.medicationplanxml.usecase

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.rx.toEither
import com.ibm.ega.android.common.rx.toSingleOrError
import com.ibm.ega.android.communication.models.items.MedicationStatement
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import com.ibm.ega.medicationplanxml.models.item.MedicationplanCompositionMedications
import com.ibm.ega.medicationplanxml.usecase.exceptions.GetMedicationPlanUseCaseException
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Both interactors are injected with an `in String` projection and narrowed to plain String in the
 * private fields below.
 */
internal class GetMedicationPlanUseCase @Inject constructor(
    medicationInteractor: Interactor<in String, MedicationForMedicationPlan, EgaError>,
    compositionInteractor: Interactor<in String, Composition, EgaError>
) : EgaGetMedicationPlanUseCase {

    /**
     * The projected constructor types are cast to invariant ones so that get can be called with a
     * String id; the cast is unchecked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val medicationInteractor = medicationInteractor as Interactor<String, MedicationForMedicationPlan, EgaError>
    @Suppress("UNCHECKED_CAST")
    private val compositionInteractor = compositionInteractor as Interactor<String, Composition, EgaError>

    /**
     * If the composition lookup yields no value, the Single errors with
     * CompositionNotFoundException for that id. Otherwise, its contained statements are flattened,
     * each reference is resolved, and the results are collected with toList. Because flatMap
     * merges inner observables as they emit, list order follows completion order, not statement
     * order.
     */
    override fun getCompositionAndMedications(compositionId: String): Single<MedicationplanCompositionMedications> {
        return compositionInteractor.get(compositionId)
            .toSingleOrError(
                GetMedicationPlanUseCaseException.CompositionNotFoundException(
                    compositionId
                )
            )
            .flatMap { composition ->
                Single.just(composition.contained)
                    // contained values are of MedicationStatement and not Medication!
                    .map { it.filterIsInstance<MedicationStatement>() }
                    .toObservable()
                    .flatMapIterable { it }
                    // contained medicationStatements contain MedicationReference which just contains String
                    .map { it.medicationReference }
                    .flatMap { toMedicationForMedicationPlan(it) } // call medicationInteractor to get all Medications
                    .toList()
                    .map { MedicationplanCompositionMedications(composition, it) }
            }
    }

    /**
     * Always emits exactly one Either per reference, so the list in getCompositionAndMedications
     * has one entry per MedicationStatement.
     */
    internal fun toMedicationForMedicationPlan(medicationReference: Reference):
            Observable<Either<EgaError, MedicationForMedicationPlan>> =
        medicationReference.id?.let {
            // An empty result from the interactor is replaced by a Left carrying
            // MedicationNotFoundException with this id.
            medicationInteractor.get(it).toEither()
                .toSingle(
                    Either.Left(
                        GetMedicationPlanUseCaseException.MedicationNotFoundException(
                            it
                        )
                    )
                )
                .map {
                    // Lefts are rewrapped through ErrorType.exception so every failure in the list
                    // has the EgaError type.
                    when(it) {
                        is Either.Right -> Either.Right(it.value)
                        is Either.Left -> Either.Left(ErrorType.exception(it.value))
                    }
                }
                .toObservable()
        }
            ?: Observable.just(Either.Left(ErrorType.exception(GetMedicationPlanUseCaseException.NullReferenceException)))
}
