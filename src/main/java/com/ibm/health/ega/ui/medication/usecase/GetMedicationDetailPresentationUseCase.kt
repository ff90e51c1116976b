/*
 * Builds a live detail presentation for one medication. It combines the medication stream from
 * connect with the medication's related medical cases and maps each pair through the presentation
 * mapper. Medical cases are queried only when the feature flag is on. Otherwise a fixed empty list
 * is supplied so the combine can still emit. execute is the only public entry, and each private
 * builder supplies one input to the combine.
 */
package com.ibm.health.ega.ui.medication.usecase

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.ega.ui.medication.presentation.MedicationDetailPresentation
import com.ibm.health.ega.ui.medication.presentation.MedicationDetailPresentationMapper
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class GetMedicationDetailPresentationUseCase(
    private val medicationMapper: MedicationDetailPresentationMapper,
    private val medicationInteractor: Interactor<String, MedicationItem, EgaError>,
    private val medicalCaseInteractor: EgaMedicalCaseInteractor
) {

    /**
     * Because the flag defaults to false, callers that omit it get presentations with an empty
     * medical case list.
     */
    fun execute(
        medicationItemId: String,
        isMedicalCaseFeatureEnabled: Boolean = false
    ): Observable<MedicationDetailPresentation> {
        val medicationObservable = createMedicationObservable(medicationItemId)
        val medicalCaseObservable = createMedicalCaseObservable(medicationItemId, isMedicalCaseFeatureEnabled)

        // combineLatest maps every medication emission with the latest medical cases, so later
        // updates from connect are still delivered after the medical case side has emitted once.
        return Observable.combineLatest(
            medicationObservable,
            medicalCaseObservable,
            BiFunction { medicationItem, medicalCases ->
                medicationMapper.toPresentation(
                    medicationItem,
                    medicalCases
                )
            }
        )
    }

    private fun createMedicationObservable(medicationItemId: String): Observable<MedicationItem> {
        // Because connect returns an Observable rather than a single value, every later emission
        // for this id produces a new presentation.
        return medicationInteractor.connect(medicationItemId)
    }

    private fun createMedicalCaseObservable(
        medicationItemId: String,
        isFeatureEnabled: Boolean
    ): Observable<List<MedicalCase>> {
        return if (isFeatureEnabled) {
            // Medical cases are looked up by the same id as the medication, under object type
            // MEDICATION_DISPENSE. The result is converted to an Observable so it can take part in
            // combineLatest.
            medicalCaseInteractor
                .listForId(medicationItemId, ObjectType.MEDICATION_DISPENSE)
                .toObservable()
        } else {
            // Must emit a value: with Observable.empty() the combineLatest would never produce a
            // presentation.
            Observable.just(emptyList())
        }
    }
}
