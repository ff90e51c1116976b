/*
 * Dagger component that assembles the medication plan use cases from MedicationPlanXMLModule and
 * one caller-supplied configuration. Callers go through create(), which binds the configuration
 * and then builds. Each exposed use case is wrapped in Lazy, so it is constructed only when get()
 * is first called on it. Singleton-scoped bindings in the module are shared within one component
 * instance.
 */
package com.ibm.ega.medicationplanxml.di

import com.ibm.ega.medicationplanxml.MedicationPlanXMLProvider
import com.ibm.ega.medicationplanxml.usecase.EgaGenerateMedicationPlanBarcodeUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaGetMedicationPlanForDisplayUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaGetMedicationPlanUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaMedicationPlanXMLUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaMigrateToCompositionWrapperUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaRemoveMedicationPlanUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaUploadCompositionWrapperUseCase

import dagger.BindsInstance
import dagger.Component
import dagger.Lazy

import javax.inject.Singleton

@Singleton
@Component(modules = [MedicationPlanXMLModule::class])
interface MedicationPlanXMLComponent {

    val generateMedicationPlanBarcodeUseCase: Lazy<EgaGenerateMedicationPlanBarcodeUseCase>
    val getMedicationPlanForDisplayUseCase: Lazy<EgaGetMedicationPlanForDisplayUseCase>
    val getMedicationPlanUseCase: Lazy<EgaGetMedicationPlanUseCase>
    val medicationPlanXMLUseCase: Lazy<EgaMedicationPlanXMLUseCase>
    val migrateToCompositionWrapperUseCase: Lazy<EgaMigrateToCompositionWrapperUseCase>
    val removeMedicationPlanUseCase: Lazy<EgaRemoveMedicationPlanUseCase>
    val uploadCompositionWrapperUseCase: Lazy<EgaUploadCompositionWrapperUseCase>

    /**
     * The configuration must be supplied before build(), because the module's singleton providers
     * read it.
     */
    @Component.Builder
    interface MedicationPlanXMLComponentBuilder {

        fun build(): MedicationPlanXMLComponent

        @BindsInstance
        fun configuration(configuration: MedicationPlanXMLProvider.Configuration): MedicationPlanXMLComponentBuilder
    }

    companion object {
        /**
         * Convenience entry point; each call builds a separate component with its own singletons.
         */
        fun create(configuration: MedicationPlanXMLProvider.Configuration): MedicationPlanXMLComponent {
            return DaggerMedicationPlanXMLComponent.builder().configuration(configuration).build()
        }
    }
}
