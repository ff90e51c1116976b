/*
 * Supplies the bindings behind SuggestionComponent. BinderModule maps interfaces to concrete
 * classes, and ProviderModule builds the objects that need construction logic. Everything in
 * ProviderModule starts from the bound SuggestionProvider.Configuration, which yields a
 * CommunicationProvider and the backend URL, and both of those feed the network data source. Every
 * ProviderModule method is singleton-scoped, so it runs at most once per component instance.
 */
package com.ibm.ega.condition.suggestion.di

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.factory.GsonFactory
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.condition.EgaSuggestionInteractor
import com.ibm.ega.condition.SuggestionProvider
import com.ibm.ega.condition.suggestion.converter.SuggestionConverter
import com.ibm.ega.condition.suggestion.data.SuggestionCache
import com.ibm.ega.condition.suggestion.data.SuggestionNetworkDataSource
import com.ibm.ega.condition.suggestion.interactor.SuggestionInterator
import com.ibm.ega.condition.suggestion.models.dto.SuggestionDTO
import com.ibm.ega.condition.suggestion.models.item.Suggestion

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

/**
 * Including both nested modules lets the component list only SuggestionModule.
 */
@Module(includes = [SuggestionModule.BinderModule::class, SuggestionModule.ProviderModule::class])
class SuggestionModule {
    @Module
    interface BinderModule {
        /**
         * A request for the interface is satisfied with the concrete type, so SuggestionConverter
         * must itself be obtainable from the graph.
         */
        @Binds
        fun bindSuggestionConverter(suggestionConverter: SuggestionConverter): ModelConverter<SuggestionDTO, Suggestion>

        @Binds
        fun bindSuggestionInteractor(suggestionInteractor: SuggestionInterator): EgaSuggestionInteractor
    }

    @Module
    class ProviderModule {

        @Provides
        @Named("suggestions")
        @Singleton
        fun provideSuggestionUrl(configuration: SuggestionProvider.Configuration): String =
                "https://condition-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"

        @Provides
        @Singleton
        fun provideSuggestionCache(): SuggestionCache {
            return SuggestionCache()
        }


        /**
         * The HTTP client, encryption, signing and certificate services all come from the shared
         * CommunicationProvider. The session interactor's connect() is called once, when this data
         * source is first created.
         */
        @Provides
        @Singleton
        fun provideSuggestionNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("suggestions") suggestionUrl: String,
            suggestionConverter: SuggestionConverter
        ): SuggestionNetworkDataSource =
            SuggestionNetworkDataSource(
                communicationProvider.provideOkHttpClient(),
                suggestionUrl,
                communicationProvider.provideSessionInteractor().connect(),
                communicationProvider.provideEncryptionFascade(),
                suggestionConverter,
                communicationProvider.provideDataSignFactory(),
                GsonFactory.default,
                communicationProvider.provideCertificateService()
            )


        /**
         * Creates a separate object from the SuggestionCache above, with
         * Suggestion::localIdentifier passed to createStandardCache.
         */
        @Provides
        @Singleton
        fun provideConditionCache(): Cache<in String, Suggestion> =
            Cache.createStandardCache(Suggestion::localIdentifier)

        /**
         * Built from the configuration's communication settings, this is the one instance that the
         * network data source and the Meta converter both draw from.
         */
        @Provides
        @Singleton
        fun provideCommunicationProvider(configuration: SuggestionProvider.Configuration) =
            CommunicationProvider.Factory.get(configuration.communicationConfiguration)

        @Provides
        @Singleton
        fun provideMetaConverter(communicationProvider: CommunicationProvider): ModelConverter<MetaDTO, Meta> =
            communicationProvider.provideMetaConverter()

    }
}
