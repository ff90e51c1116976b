package com.ibm.ega.immunization.di

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.EgaFilteringList
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.ActivityDefinitionPlainConverter
import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter
import com.ibm.ega.android.communication.converter.ConsentConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionNetworkDataSource
import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionRepository
import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTOPlain
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.ErrorMessage
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.SymmetricKey
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import com.ibm.ega.immunization.EgaImmunizationConsentInteractor
import com.ibm.ega.immunization.EgaImmunizationInteractor
import com.ibm.ega.immunization.ImmunizationProvider
import com.ibm.ega.immunization.converter.ImmunizationConverter
import com.ibm.ega.immunization.converter.ImmunizationStatusRequestConverter
import com.ibm.ega.immunization.converter.ImmunizationStatusResponseConverter
import com.ibm.ega.immunization.data.repositories.groupcode.ImmunizationGroupCodeDataSourceTransformer
import com.ibm.ega.immunization.data.repositories.groupcode.ImmunizationGroupNetworkDataSource
import com.ibm.ega.immunization.data.repositories.immunization.ImmunizationNetworkDataSource
import com.ibm.ega.immunization.data.repositories.reasoncode.ReasonCodeNetworkDataSource
import com.ibm.ega.immunization.data.repositories.vaccinecodes.VaccineCodeNetworkDataSource
import com.ibm.ega.immunization.interactor.ActivityDefinitionInteractor
import com.ibm.ega.immunization.interactor.ImmunizationConsentInteractor
import com.ibm.ega.immunization.interactor.ImmunizationGroupInteractor
import com.ibm.ega.immunization.interactor.ImmunizationInteractor
import com.ibm.ega.immunization.interactor.ReasonCodeInteractor
import com.ibm.ega.immunization.interactor.VaccineCodeInteractor
import com.ibm.ega.immunization.models.groupcode.dto.ImmunizationGroupDTO
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroup
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.ega.immunization.models.reasoncode.ReasonCodePlain
import com.ibm.ega.immunization.models.vaccine.VaccineCodePlain
import com.ibm.ega.immunization.models.vaccine.VaccineCodePlainMapper
import com.ibm.ega.immunization.usecase.EgaImmunizationGroupDetailUseCase
import com.ibm.ega.immunization.usecase.EgaImmunizationGroupUseCase
import com.ibm.ega.immunization.usecase.EgaImmunizationStatusGroupUseCase
import com.ibm.ega.immunization.usecase.ImmunizationGroupDetailUseCase
import com.ibm.ega.immunization.usecase.ImmunizationGroupUseCase
import com.ibm.ega.immunization.usecase.ImmunizationStatusGroupUseCase
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * Immunization module
 */
@Module(includes = [ImmunizationModule.BinderModule::class, ImmunizationModule.ProviderModule::class])
class ImmunizationModule {

    /**
     * Module for binding concrete classes to abstractions
     */
    @Module
    interface BinderModule {

        /**
         * Bind [ActivityDefinitionInteractor]
         * @param interactor [ActivityDefinitionInteractor] interactor for fetching [ActivityDefinition]s
         * @return [EgaFilteringList]
         */
        @Binds
        fun bindActivityDefinitionInteractor(interactor: ActivityDefinitionInteractor): EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>

        /**
         * Bind vaccine code interactor
         * @return [Listable]
         */
        @Binds
        fun bindVaccineCodeInteractor(interactor: VaccineCodeInteractor): Listable<VaccineCodePlain, EgaError>

        /**
         * Bind reason code interactor
         * @param interactor [ReasonCodeInteractor] interactor for fetching reason (code) plain list
         * @return [Listable]
         */
        @Binds
        fun bindReasonCodeInteractor(interactor: ReasonCodeInteractor): Listable<ReasonCodePlain, EgaError>

        /**
         * Bind consent interactor
         * @param consentInteractor [ImmunizationConsentInteractor] interactor for immunization consent
         * @return [EgaImmunizationConsentInteractor]
         */
        @Binds
        fun bindConsentInteractor(consentInteractor: ImmunizationConsentInteractor): EgaImmunizationConsentInteractor

        /**
         * Bind immunization group interactor
         * @param interactor [ImmunizationGroupInteractor] interactor for fetching immunization groups
         * @return [Listable]
         */
        @Binds
        fun bindImmunizationGroupInteractor(interactor: ImmunizationGroupInteractor): Listable<ImmunizationGroup, EgaError>

        /**
         * Bind immunization interactor
         * @param interactor [ImmunizationInteractor] interactor for immunization data
         * @return [EgaImmunizationInteractor]
         */
        @Binds
        fun bindImmunizationInteractor(interactor: ImmunizationInteractor): EgaImmunizationInteractor

        /**
         * Bind immunization group use case
         * @param useCase [ImmunizationGroupUseCase] use case to get all immunization groups
         * @return [EgaImmunizationGroupUseCase]
         */
        @Binds
        fun bindImmunizationGroupUseCase(useCase: ImmunizationGroupUseCase): EgaImmunizationGroupUseCase

        /**
         * Bind immunization status group use case
         */
        @Binds
        fun binEgaImmunizationStatusGroupUseCase(useCase: ImmunizationStatusGroupUseCase): EgaImmunizationStatusGroupUseCase

        /**
         * Bind immunization group detail use case
         * @param useCase [ImmunizationGroupDetailUseCase] use case to get one immunization group
         * @return [EgaImmunizationGroupDetailUseCase]
         */
        @Binds
        fun bindImmunizationGroupDetailUseCase(useCase: ImmunizationGroupDetailUseCase): EgaImmunizationGroupDetailUseCase

        /**
         * Bind codeable concept converter
         * @param codeableConceptConverter [CodeableConceptConverter] converter for [CodeableConceptDTO] -> [CodeableConcept]
         * @return [ModelConverter]
         */
        @Binds
        fun bindCodeableConceptConverter(codeableConceptConverter: CodeableConceptConverter): ModelConverter<CodeableConceptDTO, CodeableConcept>

        /**
         * Bind codeable concept plain converter
         * @param converter [CodeableConceptPlainConverter] converter for [CodeableConceptDTOPlain] -> [CodeableConcept]
         * @return [ModelConverter]
         */
        @Binds
        fun bindCodeableConceptPlainConverter(converter: CodeableConceptPlainConverter): ModelConverter<CodeableConceptDTOPlain, CodeableConcept>
    }

    /**
     * Module for getting concrete classes from providers
     */
    @Module
    class ProviderModule {

        /**
         * Provide [EgaNetworkConnector] from Communication provider
         * @param communicationProvider [CommunicationProvider] communication framework API
         * @return [EgaNetworkConnector]
         */
        @Singleton
        @Provides
        fun provideNetworkConnector(communicationProvider: CommunicationProvider): EgaNetworkConnector = communicationProvider.provideNetworkConnector()

        /**
         * Provide [ModelConverter] for converting [ErrorMessageDTO] ->[ErrorMessage]
         * @param communicationProvider [CommunicationProvider] Framework communication API
         * @return [ModelConverter]
         */
        @Singleton
        @Provides
        fun provideEgaErrorMessageConverter(communicationProvider: CommunicationProvider): ModelConverter<ErrorMessageDTO, ErrorMessage> =
            communicationProvider.provideErrorMessageConverter()

        /**
         * Provide [ModelConverter] for converting [MetaDTO] -> [Meta]
         * @param communicationProvider [CommunicationProvider] Framework communication API
         * @return [ModelConverter]
         */
        @Singleton
        @Provides
        fun provideMetaConverter(communicationProvider: CommunicationProvider): ModelConverter<MetaDTO, Meta> = communicationProvider.provideMetaConverter()

        /**
         * Provide [ModelConverter] for converting [SecurityDTO] -> [SymmetricKey]
         * @param communicationProvider [CommunicationProvider] Framework communication API
         * @return [ModelConverter]
         */
        @Singleton
        @Provides
        fun provideSecurityModelConverter(communicationProvider: CommunicationProvider): ModelConverter<SecurityDTO, SymmetricKey> =
            communicationProvider.provideSecurityModelConverter()

        /**
         * Provide cache for [ActivityDefinitionFilter]s and corresponding [ActivityDefinition]s
         * @return [MutableMap]
         */
        @Singleton
        @Provides
        fun provideActivityDefinitionFilterHasMaps(): MutableMap<ActivityDefinitionFilter?, Cache<String, ActivityDefinition>> = hashMapOf()

        /**
         * Provide [ActivityDefinitionRepository] for fetching [ActivityDefinition]s
         * @param network [ActivityDefinitionNetworkDataSource] network source for fetching [ActivityDefinition]s
         * @param caches [MutableMap] caches for [ActivityDefinitionFilter] and [ActivityDefinition]s
         * @return [ActivityDefinitionRepository] for fetching [ActivityDefinition]s
         */
        @Singleton
        @Provides
        fun provideActivityDefinitionRepository(
            network: ActivityDefinitionNetworkDataSource,
            caches: MutableMap<ActivityDefinitionFilter?, Cache<String, ActivityDefinition>>
        ): ActivityDefinitionRepository {
            // The caches map is the @Singleton HashMap from
            // provideActivityDefinitionFilterHasMaps, so it starts empty and is shared by
            // everything using this repository within the component. Lookups go by
            // ActivityDefinitionFilter equality and hashCode, so two filters that compare equal
            // share one Cache.
            return ActivityDefinitionRepository(network, caches)
        }

        /**
         * Provide [ActivityDefinitionNetworkDataSource] for fetching [ActivityDefinition]s
         * @param baseUrl [String] base URL to be used in [EgaNetworkConnector]
         * @param communicationProvider [CommunicationProvider] API for communication framework
         * @param converter [ConsentConverter] for converting
         * @param activityDefinitionPlainConverter [ActivityDefinitionPlainConverter] for converting
         * @return [ActivityDefinitionNetworkDataSource] for fetching [ActivityDefinition]s
         */
        @Singleton
        @Provides
        fun provideActivityDefinitionNetworkDataSource(
            @Named("immunizationUrl") baseUrl: String,
            communicationProvider: CommunicationProvider,
            converter: ConsentConverter,
            activityDefinitionPlainConverter: ActivityDefinitionPlainConverter
        ): ActivityDefinitionNetworkDataSource {
            return ActivityDefinitionNetworkDataSource(
                baseUrl,
                communicationProvider.provideNetworkConnector(),
                communicationProvider.provideActivityDefinitionDTOPlainBodyParser(),
                communicationProvider.provideConsentBodyParser(),
                activityDefinitionPlainConverter,
                converter
            )
        }

        /**
         * Provide path for [ImmunizationProvider]
         * @param configuration [ImmunizationProvider.Configuration] config for connector
         * @return [String]
         */
        @Named("immunizationUrl")
        @Provides
        @Singleton
        fun provideImmunizationUrl(configuration: ImmunizationProvider.Configuration): String =
            "https://immunization-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"

        /**
         * Networkclient for immunization
         * @param communicationProvider [CommunicationProvider] Framework API
         * @param immunizationConverter [ImmunizationConverter] to get immunizations
         * @param url [String] url for immunization
         * @param immunizationStatusRequestConverter [ImmunizationStatusRequestConverter] converter for immunization status requests
         * @param immunizationStatusResponseConverter [ImmunizationStatusResponseConverter] converter for immunization status responses
         * @return [ImmunizationNetworkDataSource]
         */
        @Singleton
        @Provides
        fun provideImmunizationNetworkSource(
            communicationProvider: CommunicationProvider,
            immunizationConverter: ImmunizationConverter,
            @Named("immunizationUrl") url: String,
            immunizationStatusRequestConverter: ImmunizationStatusRequestConverter,
            immunizationStatusResponseConverter: ImmunizationStatusResponseConverter
        ): ImmunizationNetworkDataSource = ImmunizationNetworkDataSource(
            communicationProvider.provideOkHttpClient(),
            url,
            communicationProvider.provideSessionInteractor().connect(),
            communicationProvider.provideEncryptionFascade(),
            immunizationConverter,
            communicationProvider.provideDataSignFactory(),
            communicationProvider.provideMetaDtoFactory(),
            communicationProvider.provideDefaultGson(),
            immunizationStatusRequestConverter,
            immunizationStatusResponseConverter,
            communicationProvider.provideCertificateService()
        )

        /**
         * Provider for immunization status response converter
         * @param codeableConceptPlainConverter [CodeableConceptPlainConverter] converter for [CodeableConceptDTOPlain] -> [CodeableConcept]
         * @return [ImmunizationStatusResponseConverter] converter for status immunization response
         */
        @Singleton
        @Provides
        fun provideImmunizationStatusResponseConverter(codeableConceptPlainConverter: CodeableConceptPlainConverter): ImmunizationStatusResponseConverter = ImmunizationStatusResponseConverter(codeableConceptPlainConverter)

        /**
         * Provider for Vaccine network client
         * @param communicationProvider [CommunicationProvider] Framework API
         * @param url [String] URL for network connector
         * @return [VaccineCodeNetworkDataSource]
         */
        @Singleton
        @Provides
        fun provideVaccineCodeNetworkSource(
            communicationProvider: CommunicationProvider,
            @Named("immunizationUrl") url: String
        ): VaccineCodeNetworkDataSource = VaccineCodeNetworkDataSource(
            communicationProvider.provideOkHttpClient(),
            url,
            communicationProvider.provideSessionInteractor().connect(),
            VaccineCodePlainMapper(),
            communicationProvider.provideDefaultGson()
        )

        /**
         * Provider for ReasonCode network client
         * @param communicationProvider [CommunicationProvider] Framework API
         * @param url [String] URL
         * @return [ReasonCodeNetworkDataSource]
         */
        @Singleton
        @Provides
        fun provideReasonCodeNetworkSource(
            communicationProvider: CommunicationProvider,
            @Named("immunizationUrl") url: String
        ): ReasonCodeNetworkDataSource = ReasonCodeNetworkDataSource(
            communicationProvider.provideOkHttpClient(),
            url,
            communicationProvider.provideSessionInteractor().connect(),
            communicationProvider.provideDefaultGson()
        )

        /**
         * Provider for ImmunizationGroup network client
         * @param communicationProvider [CommunicationProvider] Framework API
         * @param url [String] URL
         * @param transformer [ImmunizationGroupCodeDataSourceTransformer] transformer for transforming [ImmunizationGroupDTO] -> [ImmunizationGroup]
         * @param errorMessageConverter [ModelConverter] for converting [ErrorMessageDTO] -> [ErrorMessage]
         * @return [ImmunizationGroupNetworkDataSource]
         */
        @Singleton
        @Provides
        fun provideImmunizationGroupNetworkSource(
            communicationProvider: CommunicationProvider,
            @Named("immunizationUrl") url: String,
            transformer: ImmunizationGroupCodeDataSourceTransformer,
            errorMessageConverter: ModelConverter<ErrorMessageDTO, ErrorMessage>
        ): ImmunizationGroupNetworkDataSource = ImmunizationGroupNetworkDataSource(
            communicationProvider.provideOkHttpClient(),
            url,
            communicationProvider.provideSessionInteractor().connect(),
            transformer,
            communicationProvider.provideDefaultGson(),
            errorMessageConverter
        )

        /**
         * Provider for ReasonCode cache with reason code text as key
         * @return [Cache] for [ReasonCodePlain]
         */
        @Singleton
        @Provides
        fun provideReasonCodeCache(): Cache<in String, ReasonCodePlain> =
            Cache.createStandardCache(ReasonCodePlain::text)

        /**
         * Provider for VaccineCode cache with DisplayText as key
         * @return [Cache] for [VaccineCodePlain]
         */
        @Singleton
        @Provides
        fun provideVaccineCache(): Cache<in String, VaccineCodePlain> =
            Cache.createStandardCache(VaccineCodePlain::displayText)

        /**
         * Provider for Immunization cache with Immunization local identifier as key
         * @return [Cache] for [Immunization]
         */
        @Singleton
        @Provides
        fun provideImmunizationCache(): Cache<in String, Immunization> =
            Cache.createStandardCache(Immunization::localIdentifier)

        /**
         * Provider for ImmunizationGroup cache with group name as key
         * @return [Cache] for [ImmunizationGroup]
         */
        @Singleton
        @Provides
        fun provideImmunizationGroupCache(): Cache<in String, ImmunizationGroup> =
            Cache.createStandardCache(ImmunizationGroup::groupName)

        /**
         * Provide Communication provider
         * @param configuration [ImmunizationProvider.Configuration] config holding the communication configuration
         * @return [CommunicationProvider]
         */
        @Singleton
        @Provides
        fun provideCommunicationProvider(configuration: ImmunizationProvider.Configuration): CommunicationProvider =
            CommunicationProvider.Factory.get(configuration.communicationConfiguration)
    }
}
