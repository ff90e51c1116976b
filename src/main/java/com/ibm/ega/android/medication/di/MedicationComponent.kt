/*
 * Dagger singleton component that builds the medication object graph from a
 * MedicationProvider.Configuration supplied when the component is built, with the bindings coming
 * from MedicationModule. Each interactor, converter and URL holder is handed out as a dagger Lazy,
 * so nothing is constructed until its get() is first called. Callers obtain the graph through
 * create, which passes the configuration to the generated builder and then calls build.
 */
package com.ibm.ega.android.medication.di

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.medication.MedicationProvider
import com.ibm.ega.android.medication.converter.MedicationAbdaConverter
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
import dagger.BindsInstance
import dagger.Component
import dagger.Lazy
import javax.inject.Singleton

@Singleton
@Component(modules = [MedicationModule::class])
interface MedicationComponent {

    /**
     * The configuration is a required bound instance, so the generated build() throws if
     * configuration was not called first.
     */
    @Component.Builder
    interface MedicationComponentBuilder {

        fun build(): MedicationComponent

        @BindsInstance
        fun configuration(configuration: MedicationProvider.Configuration): MedicationComponentBuilder
    }

    /**
     * A Lazy creates or fetches its binding on the first get() and returns that same instance
     * afterwards. Singleton-scoped bindings are shared by every accessor within one component.
     */
    val medicationInteractor: Lazy<Interactor<String, MedicationItem, EgaError>>
    val medicationFormInteractor: Lazy<Listable<MedicationForm, EgaError>>
    val medicationAdministrationInteractor: Lazy<Interactor<String, MedicationAdministration, EgaError>>
    val compositionWrapperInteractor: Lazy<Interactor<String, CompositionWrapper, EgaError>>
    val compositionInteractor: Lazy<Interactor<String, Composition, EgaError>>
    val compositionTrackingInteractor: Lazy<CompositionTrackingInteractor>
    val medicationForMedicationPlanInteractor: Lazy<Interactor<String, MedicationForMedicationPlan, EgaError>>
    val abdaMedicationInteractor: Lazy<EgaAbdaMedicationInteractor>
    val medicationAbdaConverter: Lazy<MedicationAbdaConverter>

    val medicationInteractionInteractor: Lazy<EgaMedicationInteractionInteractor>

    val featureToggleInteractor: Lazy<EgaFeatureToggleInteractor>

    val medicalCaseInteractor: Lazy<EgaMedicalCaseInteractor>

    val medicationUrl: Lazy<MedicationModuleUrlHolder>

    /**
     * Plain value holder for a base URL and two module paths. It does no checking or joining of
     * the strings.
     */
    class MedicationModuleUrlHolder(
        val url: String,
        val medicationForMedicationPlanModulePath: String,
        val medicationForCompositionModulePath: String
    )

    companion object {
        // Internal, so only this module can build the component. Each call creates a separate
        // graph with its own singleton instances.
        internal fun create(configuration: MedicationProvider.Configuration) = DaggerMedicationComponent.builder()
            .configuration(configuration)
            .build()
    }
}
