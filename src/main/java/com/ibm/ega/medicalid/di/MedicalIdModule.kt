/*
 * Dagger module that wires the medical-ID feature. BinderModule maps the concrete converter and
 * interactor onto the interfaces the component exposes. ProvideModule derives the backend URL from
 * the configuration's environment and builds a shared CommunicationProvider from that
 * configuration. Transport pieces such as the HTTP client, session, encryption and signing come
 * from that provider and are passed into the network data source. Every provided object here is a
 * singleton, so it is shared across the component.
 */
package com.ibm.ega.medicalid.di

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.factory.GsonFactory
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.medicalid.EgaMedicalIdInteractor
import com.ibm.ega.medicalid.MedicalIdProvider
import com.ibm.ega.medicalid.converter.MedicalIdConverter
import com.ibm.ega.medicalid.data.repositories.MedicalIdCache
import com.ibm.ega.medicalid.data.repositories.MedicalIdNetworkDataSource
import com.ibm.ega.medicalid.interactor.MedicalIdInteractor
import com.ibm.ega.medicalid.models.dto.MedicalIdDTO
import com.ibm.ega.medicalid.models.item.MedicalId
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * Including both nested modules lets the component list only MedicalIdModule.
 */
@Module(includes = [MedicalIdModule.BinderModule::class, MedicalIdModule.ProvideModule::class])
class MedicalIdModule {

    @Module
    interface BinderModule {

        /**
         * Binds needs no body; Dagger supplies MedicalIdConverter wherever
         * ModelConverter<MedicalIdDTO, MedicalId> is requested.
         */
        @Binds
        fun bindMedicalIdConverter(medicalIdConverter: MedicalIdConverter): ModelConverter<MedicalIdDTO, MedicalId>

        @Binds
        fun bindMedicalIdInteractor(medicalIdInteractor: MedicalIdInteractor): EgaMedicalIdInteractor
    }

    @Module
    class ProvideModule {

        /**
         * The qualifier keeps this String separate from any other String binding and must match
         * the one on the network data source parameter.
         */
        @Provides
        @Singleton
        @Named("medical-id")
        fun provideMedicalIdUrl(configuration: MedicalIdProvider.Configuration) =
            "https://medical-id-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"

        @Provides
        @Singleton
        fun provideMedicalIdCache(): MedicalIdCache =
            MedicalIdCache()

        /**
         * This takes the concrete MedicalIdConverter, not the bound interface, so both resolve to
         * the same class.
         */
        @Provides
        @Singleton
        fun provideMedicalIdNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("medical-id") medicalIdUrl: String,
            medicalIdConverter: MedicalIdConverter
        ): MedicalIdNetworkDataSource {
            return MedicalIdNetworkDataSource(
                httpClient = communicationProvider.provideOkHttpClient(),
                baseUrl = medicalIdUrl,
                session = communicationProvider.provideSessionInteractor().connect(),
                encryptionFacade = communicationProvider.provideEncryptionFascade(),
                converter = medicalIdConverter,
                dataSignFactory = communicationProvider.provideDataSignFactory(),
                gson = GsonFactory.default,
                certificateService = communicationProvider.provideCertificateService()
            )
        }

        /**
         * This generic cache is keyed by each item's localIdentifier and is a separate object from
         * MedicalIdCache above.
         */
        @Provides
        @Singleton
        fun provideConditionCache(): Cache<in String, MedicalId> =
            Cache.createStandardCache(MedicalId::localIdentifier)

        /**
         * As a singleton, one CommunicationProvider backs the data source and the meta converter.
         */
        @Provides
        @Singleton
        fun provideCommunicationProvider(configuration: MedicalIdProvider.Configuration): CommunicationProvider =
            CommunicationProvider.Factory.get(configuration.communicationConfiguration)

        @Provides
        @Singleton
        fun provideMetaConverter(communicationProvider: CommunicationProvider): ModelConverter<MetaDTO, Meta> =
            communicationProvider.provideMetaConverter()
    }
}
