/*
 * Builds a MedicationPlan from the stored composition wrapper in two variants: one for display
 * that fails on missing data, and one for export that completes empty. Both variants first get the
 * wrapper through getComposition, then load the plan's composition and its medications through
 * getMedicationPlanUseCase, and finally pass the composition and the medication list as a Pair to
 * the converter.
 */
package com.ibm.ega.medicationplanxml.usecase

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.rx.toSingleOrError
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper
import com.ibm.ega.medicationplanxml.converter.CompositionMedicationPlanConverter
import com.ibm.ega.medicationplanxml.models.item.MedicationPlan
import com.ibm.ega.medicationplanxml.models.item.MedicationplanCompositionMedications
import com.ibm.ega.medicationplanxml.usecase.exceptions.GetMedicationPlanForDisplayUseCaseException
import com.ibm.ega.medicationplanxml.usecase.exceptions.GetMedicationPlanUseCaseException
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/**
 * Returns a complete representation of the medication plan as [MedicationPlan]
 * Use this if you need a full representation, including data of a [Medication]
 */
internal class GetMedicationPlanForDisplayUseCase @Inject constructor(
    private val compositionWrapperInteractor: Interactor<in String, CompositionWrapper, EgaError>,
    private val converter: CompositionMedicationPlanConverter,
    private val getMedicationPlanUseCase: EgaGetMedicationPlanUseCase,
    private val migrateToCompositionWrapperUseCase: EgaMigrateToCompositionWrapperUseCase
) : EgaGetMedicationPlanForDisplayUseCase {

    /**
     * An empty wrapper source becomes MedplanNotFoundException. A wrapper whose
     * medicationPlanComposition is null becomes CompositionNotFoundException. Otherwise the
     * composition and its medications are fetched and converted.
     */
    override fun getMedicationPlanForDisplay(): Single<MedicationPlan> =
        getComposition().toSingleOrError(GetMedicationPlanUseCaseException.MedplanNotFoundException())
            .flatMap { compositionWrapper ->
                (compositionWrapper.medicationPlanComposition?.let { compositionResource ->
                    getMedicationPlanUseCase.getCompositionAndMedications(compositionResource)
                } ?: Single.error<MedicationplanCompositionMedications>(
                    GetMedicationPlanUseCaseException.CompositionNotFoundException("composition wrapper")
                ))
            }.map { compositionAndMedications ->
                converter.to(
                    Pair(
                        compositionAndMedications.composition,
                        compositionAndMedications.medications.sequence {
                            // Throwing inside map makes RxJava emit this exception as the Single's
                            // error. So if sequence invokes this handler, the whole plan fails,
                            // wrapping the value's asException() result, rather than being
                            // converted with part of its medications.
                            throw GetMedicationPlanForDisplayUseCaseException.MedicationRetrievalException(
                                it.asException()
                            )
                        }
                    )
                )
            }

    /**
     * Unlike the display variant, neither a missing wrapper nor a null medicationPlanComposition
     * is an error here: both finish as an empty Maybe. Medication failures still raise
     * MedicationRetrievalException.
     */
    override fun getMedicationPlanForExport(): Maybe<MedicationPlan> =
        getComposition().flatMap { compositionWrapper ->
            (compositionWrapper.medicationPlanComposition?.let { compositionResource ->
                getMedicationPlanUseCase.getCompositionAndMedications(compositionResource).toMaybe()
            } ?: Maybe.empty<MedicationplanCompositionMedications>())
        }.map { compositionAndMedications ->
            converter.to(
                Pair(
                    compositionAndMedications.composition,
                    compositionAndMedications.medications.sequence {
                        throw GetMedicationPlanForDisplayUseCaseException.MedicationRetrievalException(
                            it.asException()
                        )
                    }
                )
            )
        }

    /**
     * The migration use case's Maybe is subscribed only when the interactor completes without a
     * wrapper. Its emitted wrapper then takes the place of the missing one.
     */
    private fun getComposition(): Maybe<CompositionWrapper> =
        compositionWrapperInteractor.get("").switchIfEmpty(migrateToCompositionWrapperUseCase.execute())

}
