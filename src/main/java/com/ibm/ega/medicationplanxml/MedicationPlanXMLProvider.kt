/*
 * Creates the medication plan XML feature's dependency graph from a Configuration and hands out
 * its use cases. Callers must go through Factory, because the constructor is private. Construction
 * builds the MedicationPlanXMLComponent right away. Every provide method reads one of that
 * component's members, calls get() on it and casts the result to the Ega use case type it returns.
 */
package com.ibm.ega.medicationplanxml

import android.content.Context

import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.medicationplanxml.di.MedicationPlanXMLComponent
import com.ibm.ega.medicationplanxml.usecase.EgaGenerateMedicationPlanBarcodeUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaGetMedicationPlanForDisplayUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaGetMedicationPlanUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaMedicationPlanXMLUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaMigrateToCompositionWrapperUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaRemoveMedicationPlanUseCase
import com.ibm.ega.medicationplanxml.usecase.EgaUploadCompositionWrapperUseCase

class MedicationPlanXMLProvider private constructor(configuration: Configuration) : DependencyProvider {

    /**
     * Everything the component needs in order to be built. The whole object is passed to
     * MedicationPlanXMLComponent.create.
     */
    data class Configuration(
        val communicationConfiguration: CommunicationProvider.Configuration,
        val context: Context,
        val oAuthClientId: String,
        val identityProviderTag: String
    )

    /**
     * This is built eagerly in the initializer, so a failure inside
     * MedicationPlanXMLComponent.create surfaces from Factory.create and not from a later provide
     * call.
     */
    private val medicationComponent: MedicationPlanXMLComponent =
        MedicationPlanXMLComponent.create(configuration)

    /**
     * This is the only way to get a provider. Each create call builds a new provider, and with it
     * a new component; nothing is cached between calls.
     */
    object Factory :
        DependencyProvider.Factory<MedicationPlanXMLProvider.Configuration, MedicationPlanXMLProvider>() {
        override fun create(configuration: MedicationPlanXMLProvider.Configuration): MedicationPlanXMLProvider {
            return MedicationPlanXMLProvider(configuration)
        }
    }

    fun provideMedicationPlanXMLUseCase(): EgaMedicationPlanXMLUseCase {
        // The `as` cast is checked at run time. If get() yields an object of another type, this
        // throws ClassCastException instead of returning.
        return medicationComponent.medicationPlanXMLUseCase.get() as EgaMedicationPlanXMLUseCase
    }

    fun provideUploadCompositionWrapperUseCase(): EgaUploadCompositionWrapperUseCase {
        return medicationComponent.uploadCompositionWrapperUseCase.get() as EgaUploadCompositionWrapperUseCase
    }

    fun provideGetMedicationPlanUseCase(): EgaGetMedicationPlanUseCase {
        return medicationComponent.getMedicationPlanUseCase.get() as EgaGetMedicationPlanUseCase
    }

    fun provideMigrateToCompositionWrapperUseCase(): EgaMigrateToCompositionWrapperUseCase {
        return medicationComponent.migrateToCompositionWrapperUseCase.get() as EgaMigrateToCompositionWrapperUseCase
    }

    fun provideGetMedicationPlanForDisplayUseCase(): EgaGetMedicationPlanForDisplayUseCase {
        return medicationComponent.getMedicationPlanForDisplayUseCase.get() as EgaGetMedicationPlanForDisplayUseCase
    }

    fun provideRemoveMedicationPlanUseCase(): EgaRemoveMedicationPlanUseCase {
        return medicationComponent.removeMedicationPlanUseCase.get() as EgaRemoveMedicationPlanUseCase
    }

    fun provideEgaGenerateMedicationPlanBarcodeUseCase(): EgaGenerateMedicationPlanBarcodeUseCase {
        return medicationComponent.generateMedicationPlanBarcodeUseCase.get() as EgaGenerateMedicationPlanBarcodeUseCase
    }

    /**
     * Reads the same component member as provideMigrateToCompositionWrapperUseCase.
     */
    fun provideEgaMigrateToCompositionWrapperUseCase(): EgaMigrateToCompositionWrapperUseCase {
        return medicationComponent.migrateToCompositionWrapperUseCase.get() as EgaMigrateToCompositionWrapperUseCase
    }
}
