/*
 * Serves as the entry point for the medication feature. A configuration is turned into one
 * MedicationComponent per provider. Each provide method hands out one object from that component
 * by calling get() on the matching component member. Instances can only be made through Factory,
 * because the constructor is private. Callers build a Configuration, pass it to Factory.create,
 * then call the provide methods in any order.
 */
package com.ibm.ega.android.medication

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.medication.converter.MedicationAbdaConverter
import com.ibm.ega.android.medication.di.MedicationComponent
import com.ibm.ega.android.medication.interactor.CompositionTrackingInteractor
import com.ibm.ega.android.medication.interactor.EgaAbdaMedicationInteractor
import com.ibm.ega.android.medication.interactor.interaction.EgaMedicationInteractionInteractor
import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper
import com.ibm.ega.android.medication.models.medication.item.MedicationAdministration
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor

class MedicationProvider private constructor(configuration: Configuration) : DependencyProvider {
    /**
     * Built once in the constructor and shared by every provide method, so all objects obtained
     * from one provider come from the same component.
     */
    private val medicationComponent: MedicationComponent =
        MedicationComponent.create(configuration)

    fun provideMedicationInteractor(): Interactor<String, MedicationItem, EgaError> =
        medicationComponent.medicationInteractor.get()

    fun provideMedicationInteractionInteractor(): EgaMedicationInteractionInteractor =
        medicationComponent.medicationInteractionInteractor.get()

    fun provideMedicationFormInteractor(): Listable<MedicationForm, EgaError> =
        medicationComponent.medicationFormInteractor.get()

    fun provideAbdaMedicationInteractor(): EgaAbdaMedicationInteractor =
        medicationComponent.abdaMedicationInteractor.get()

    fun provideMedicationAdministrationInteractor(): Interactor<String, MedicationAdministration, EgaError> =
        medicationComponent.medicationAdministrationInteractor.get()

    fun provideMedicationForMedicationPlanInteractor(): Interactor<String, MedicationForMedicationPlan, EgaError> =
        medicationComponent.medicationForMedicationPlanInteractor.get()

    /**
     * Returns the holder type declared in MedicationComponent rather than a plain value, so
     * callers unwrap it themselves.
     */
    fun provideMedicationModuleUrl(): MedicationComponent.MedicationModuleUrlHolder =
        medicationComponent.medicationUrl.get()

    fun provideMedicationAbdaConverter(): MedicationAbdaConverter =
        medicationComponent.medicationAbdaConverter.get()

    fun provideCompositionInteractor(): Interactor<String, Composition, EgaError> =
        medicationComponent.compositionInteractor.get()

    fun provideCompositionWrapperInteractor(): Interactor<String, CompositionWrapper, EgaError> =
        medicationComponent.compositionWrapperInteractor.get()

    fun provideCompositionTrackingInteractor(): CompositionTrackingInteractor =
        medicationComponent.compositionTrackingInteractor.get()

    /**
     * The feature toggle and medical case interactors are types from other packages, but they are
     * still resolved through this same medication component.
     */
    fun provideFeatureToggleInteractor(): EgaFeatureToggleInteractor =
        medicationComponent.featureToggleInteractor.get()

    fun provideMedicalCaseInteractor(): EgaMedicalCaseInteractor =
        medicationComponent.medicalCaseInteractor.get()

    /**
     * Holds only the communication settings; the whole Configuration is passed to
     * MedicationComponent.create.
     */
    data class Configuration(
        val communicationConfiguration: CommunicationProvider.Configuration
    )

    /**
     * This override builds a new MedicationProvider, and with it a new MedicationComponent, on
     * every call to create, so separate calls do not share component instances.
     */
    object Factory: DependencyProvider.Factory<Configuration, MedicationProvider>() {
        override fun create(configuration: Configuration): MedicationProvider =
            MedicationProvider(configuration = configuration)
    }
}
