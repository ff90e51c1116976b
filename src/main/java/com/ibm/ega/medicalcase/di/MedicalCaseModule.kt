/*
 * Dagger wiring that binds MedicalCaseInteractor as the public interactor interface and provides
 * what it depends on. Everything starts from the bound configuration, which yields the
 * CommunicationProvider; that provider supplies the HTTP client, session, crypto, signing, meta
 * and Gson pieces assembled into the network data source, along with a backend URL derived from
 * the configured environment. Most providers are singletons within one component.
 */
package com.ibm.ega.medicalcase.di

import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.http.BodyParser
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.MedicalCaseProvider
import com.ibm.ega.medicalcase.converter.MedicalCaseConverter
import com.ibm.ega.medicalcase.data.repositories.MedicalCaseModelTransformer
import com.ibm.ega.medicalcase.data.repositories.MedicalCaseNetworkDataSource
import com.ibm.ega.medicalcase.data.repositories.MedicalCaseNetworkDataSourceTransformer
import com.ibm.ega.medicalcase.interactor.MedicalCaseInteractor
import com.ibm.ega.medicalcase.models.dto.MedicalCaseDTO
import com.ibm.ega.medicalcase.models.item.MedicalCase
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Named
import javax.inject.Singleton

/**
 * Combines the binding and provider submodules so the component needs to list only this one.
 */
@Module(includes = [MedicalCaseModule.BinderModule::class, MedicalCaseModule.ProviderModule::class])
internal class MedicalCaseModule {

    @Module
    interface BinderModule {

        @Binds
        fun bindMedicalCaseInteractor(medicalCaseInteractor: MedicalCaseInteractor): EgaMedicalCaseInteractor

    }

    @Module
    class ProviderModule {

        @Provides
        @Singleton
        @Named("medicalCaseUrl")
        fun provideMedicalCaseUrl(configuration: MedicalCaseProvider.Configuration): String {
            // Derived per environment: the environment's base URL gets a medical-case-backend host
            // label in front and an api path segment after it.
            return "https://medical-case-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"
        }

        @Provides
        @Singleton
        fun provideMedicalCaseNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("medicalCaseUrl") medicalCaseUrl: String,
            converter: MedicalCaseConverter
        ): MedicalCaseNetworkDataSource {
            // connect is called on the session interactor when the data source is first created,
            // which as a singleton happens once per component. The body parser comes from a direct
            // call to the provider method, so it is a new instance, not one from Dagger's reusable
            // scope.
            return MedicalCaseNetworkDataSource(
                communicationProvider.provideOkHttpClient(),
                medicalCaseUrl,
                communicationProvider.provideSessionInteractor().connect(),
                MedicalCaseNetworkDataSourceTransformer(
                    converter,
                    communicationProvider.provideEncryptionFascade(),
                    communicationProvider.provideDataSignFactory(),
                    communicationProvider.provideMetaDtoFactory(),
                    communicationProvider.provideCertificateService()
                ),
                communicationProvider.provideDefaultGson(),
                communicationProvider.provideNetworkConnector(),
                provideMedicalCaseBodyParser(communicationProvider)
            )
        }

        @Provides
        @Singleton
        fun provideMetaConverter(communicationProvider: CommunicationProvider): ModelConverter<MetaDTO, Meta> {
            // Re-exposes the communication layer's meta converter so it can be injected by type.
            return communicationProvider.provideMetaConverter()
        }

        @Provides
        @Singleton
        fun provideCommunicationProvider(configuration: MedicalCaseProvider.Configuration): CommunicationProvider {
            // Obtained from the communication library's factory for the given configuration; the
            // other providers here receive it as a parameter.
            return CommunicationProvider.Factory.get(configuration.communicationConfiguration)
        }

        @Provides
        @Singleton
        fun provideMedicalCaseCache(): Cache<in String, MedicalCase> {
            // Standard cache keyed by each case's identifier property.
            return Cache.createStandardCache(MedicalCase::identifier)
        }

        @Provides
        @Singleton
        fun provideMedicalCaseModelTransformer(): MedicalCaseModelTransformer {
            return MedicalCaseModelTransformer()
        }

        @Provides
        @Reusable
        fun provideMedicalCaseBodyParser(
            communicationProvider: CommunicationProvider
        ): BodyParser<MedicalCaseDTO> {
            // The anonymous TypeToken subclasses keep the generic types at runtime, giving Gson
            // one token for a single DTO and one for a list of DTOs.
            return BodyParser(
                communicationProvider.provideDefaultGson(),
                object : TypeToken<MedicalCaseDTO>() {},
                object : TypeToken<List<MedicalCaseDTO>>() {}
            )
        }

    }
}
