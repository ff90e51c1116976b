/*
 * Builds the Dagger singleton graph for medical cases from a caller-supplied configuration, which
 * is bound as an instance and used by MedicalCaseModule; create is the entry point.
 */
package com.ibm.ega.medicalcase.di

import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.MedicalCaseProvider
import dagger.BindsInstance
import dagger.Component
import dagger.Lazy
import javax.inject.Singleton

@Component(modules = [MedicalCaseModule::class])
@Singleton
internal interface MedicalCaseComponent {

    /**
     * Returned as Lazy, so the interactor and its dependencies are built only on the first get.
     */
    fun getMedicalCaseInteractor(): Lazy<EgaMedicalCaseInteractor>

    @Component.Builder
    interface MedicalCaseComponentBuilder {

        @BindsInstance
        fun configuration(configuration: MedicalCaseProvider.Configuration): MedicalCaseComponentBuilder

        fun build(): MedicalCaseComponent

    }

    companion object {
        fun create(configuration: MedicalCaseProvider.Configuration): MedicalCaseComponent {
            return DaggerMedicalCaseComponent.builder().configuration(configuration).build()
        }
    }
}
