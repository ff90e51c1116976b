package com.ibm.ega.immunization.di

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.immunization.EgaImmunizationConsentInteractor
import com.ibm.ega.immunization.EgaImmunizationInteractor
import com.ibm.ega.immunization.ImmunizationProvider
import com.ibm.ega.immunization.interactor.ActivityDefinitionInteractor
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroup
import com.ibm.ega.immunization.models.reasoncode.ReasonCodePlain
import com.ibm.ega.immunization.models.vaccine.VaccineCodePlain
import com.ibm.ega.immunization.usecase.EgaImmunizationGroupDetailUseCase
import com.ibm.ega.immunization.usecase.EgaImmunizationGroupUseCase
import com.ibm.ega.immunization.usecase.EgaImmunizationStatusGroupUseCase
import dagger.BindsInstance
import dagger.Component
import dagger.Lazy
import javax.inject.Singleton

/**
 * Component for immunization data
 */
@Singleton
@Component(modules = [ImmunizationModule::class])
interface ImmunizationComponent {

    /**
     * Builder for component
     */
    @Component.Builder
    interface ImmunizationProviderComponentBuilder {

        /**
         * Bind [ImmunizationProvider.Configuration] for provider to module
         * @return [ImmunizationProviderComponentBuilder] builder object
         */
        @BindsInstance
        fun configuration(configuration: ImmunizationProvider.Configuration): ImmunizationProviderComponentBuilder

        /**
         * Build component based on component & bindings
         * @return [ImmunizationComponent] component object
         */
        fun build(): ImmunizationComponent
    }

    /**
     * Create component
     * @param configuration [ImmunizationProvider.Configuration] config object for module
     * @return [ImmunizationComponent] component object
     */
    companion object {
        fun create(configuration: ImmunizationProvider.Configuration) = DaggerImmunizationComponent.builder().configuration(configuration).build()
    }

    // API

    /**
     * Immunization group use case for immunization group list
     * @return [Lazy] immunizationGroupUseCase
     */
    fun getImmunizationGroupUseCase(): Lazy<EgaImmunizationGroupUseCase>

    /**
     * Immunization status group use case for immunization group list
     * @return [Lazy] immunizationStatusGroupUseCase
     */
    fun getImmunizationStatusGroupUseCase(): Lazy<EgaImmunizationStatusGroupUseCase>

    /**
     * Immunization group detail use case for immunization group object
     * @return [Lazy] immunizationGroupDetailUseCase
     */
    fun getImmunizationGroupDetailUseCase(): Lazy<EgaImmunizationGroupDetailUseCase>

    /**
     * Immunization interactor for immunization
     * @return [Lazy] immunizationInteractor
     */
    fun getImmunizationInteractor(): Lazy<EgaImmunizationInteractor>

    /**
     * Vaccine code interactor for fetching vaccine codes
     * @return [Lazy] vaccineCodeInteractor
     */
    fun getVaccineCodeInteractor(): Lazy<Listable<VaccineCodePlain, EgaError>>

    /**
     * Reason code interactor for fetching reason codes
     * @return [Lazy] reasonCodeInteractor
     */
    fun getReasonCodeInteractor(): Lazy<Listable<ReasonCodePlain, EgaError>>

    /**
     * Immunization consent interactor for immunization consent
     * @return [Lazy] consentInteractor
     */
    fun getConsentInteractor(): Lazy<EgaImmunizationConsentInteractor>

    /**
     * Immunization group interactor for immunization groups object
     * @return [Lazy] immunizationGroupInteractor
     */
    fun getImmunizationGroupInteractor(): Lazy<Listable<ImmunizationGroup, EgaError>>

    /**
     * ActivityDefinitionInteractor for fetching ActivityDefinitions
     * @return [Lazy] ActivityDefinitionInteractor
     */
    fun getActivityDefinitionInteractor(): Lazy<ActivityDefinitionInteractor>
}
