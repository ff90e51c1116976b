/*
 * Dagger singleton component that builds the medical-ID object graph from a configuration bound at
 * build time and hands out the converter and interactor wrapped in Lazy, so neither is constructed
 * until its get() is first called.
 */
package com.ibm.ega.medicalid.di

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.medicalid.EgaMedicalIdInteractor
import com.ibm.ega.medicalid.MedicalIdProvider
import com.ibm.ega.medicalid.models.dto.MedicalIdDTO
import com.ibm.ega.medicalid.models.item.MedicalId
import dagger.BindsInstance
import dagger.Component
import dagger.Lazy
import javax.inject.Singleton

@Singleton
@Component(modules = [MedicalIdModule::class])
interface MedicalIdComponent {

    @Component.Builder
    interface MedicalIdComponentBuilder {

        @BindsInstance fun configuration(configuration: MedicalIdProvider.Configuration): MedicalIdComponentBuilder

        fun build(): MedicalIdComponent
    }

    val medicalIdConverter: Lazy<ModelConverter<MedicalIdDTO, MedicalId>>

    val medicalIdInteractor: Lazy<EgaMedicalIdInteractor>

    companion object {
        // The only entry point shown; it always binds the configuration before build(), so callers
        // never reach the generated builder without it.
        fun create(configuration: MedicalIdProvider.Configuration): MedicalIdComponent {
            return DaggerMedicalIdComponent.builder().configuration(configuration).build()
        }
    }
}
