/*
 * Wires the anamnesis feature's Dagger bindings: interface bindings live in BinderModule,
 * constructed objects in ProviderModule, and AnamnesisModule pulls both in through its includes.
 * Every provider starts from the injected AnamnesisProvider.Configuration, from which a single
 * CommunicationProvider is made. That provider then supplies the HTTP client, session, Gson,
 * encryption, signing and certificate pieces. Those pieces, the backend URL, three Gson body
 * parsers and the converters all meet in one AnamnesisNetworkDataSource. Two caches and the
 * security converter are also exposed for injection elsewhere.
 */
package com.ibm.ega.android.anamnesis.di

import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.anamnesis.AnamnesisProvider
import com.ibm.ega.android.anamnesis.EgaAnamnesisInteractor
import com.ibm.ega.android.anamnesis.data.converter.QuestionnaireConverter
import com.ibm.ega.android.anamnesis.data.converter.QuestionnaireProgressConverter
import com.ibm.ega.android.anamnesis.data.converter.QuestionnaireResponseResourceConverter
import com.ibm.ega.android.anamnesis.data.repositories.anamnesis.AnamnesisNetworkDataSource
import com.ibm.ega.android.anamnesis.data.repositories.anamnesis.AnamnesisNetworkDataSourceTransformer
import com.ibm.ega.android.anamnesis.interactor.AnamnesisInteractor
import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireDTO
import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireProgressDTO
import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireResponseResourceDTO
import com.ibm.ega.android.anamnesis.models.item.Questionnaire
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.http.BodyParser
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.SymmetricKey
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Named
import javax.inject.Singleton

/**
 * Holds no bindings itself; it only groups the two nested modules so the component needs to list
 * just one module.
 */
@Module(includes = [AnamnesisModule.BinderModule::class, AnamnesisModule.ProviderModule::class])
class AnamnesisModule {

    @Module
    interface BinderModule {
        /**
         * Callers ask for EgaAnamnesisInteractor and receive the AnamnesisInteractor that Dagger
         * constructs.
         */
        @Binds
        fun bindAnamnesisInteractor(anamnesisInteractor: AnamnesisInteractor): EgaAnamnesisInteractor

        /**
         * Lets injection sites depend on the generic ModelConverter interface while MetaConverter
         * supplies the implementation.
         */
        @Binds
        fun bindMetaConverter(converter: MetaConverter): ModelConverter<MetaDTO, Meta>
    }

    @Module
    class ProviderModule {
        /**
         * Scoped singleton, so Factory.get runs once per component and every provider below shares
         * that CommunicationProvider.
         */
        @Provides
        @Singleton
        fun provideCommunicationProvider(configuration: AnamnesisProvider.Configuration) =
            CommunicationProvider.Factory.get(configuration.communicationConfiguration)

        @Provides
        @Named("anamnesisUrl")
        @Singleton
        fun provideAnamnesisUrl(configuration: AnamnesisProvider.Configuration) = "https://anamnesis-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"

        /**
         * Runs once per component, so the session interactor's connect() result is taken at that
         * moment and passed in. The transformer's arguments are positional, so their order must
         * match its constructor; the later arguments are named and can be reordered.
         */
        @Provides
        @Singleton
        fun provideAnamnesisNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("anamnesisUrl") anamnesisUrl: String,
            converter: QuestionnaireResponseResourceConverter,
            questionnaireProgressConverter: QuestionnaireProgressConverter,
            questionnaireProgressBodyParser: BodyParser<QuestionnaireProgressDTO>,
            questionnaireBodyParser: BodyParser<QuestionnaireDTO>,
            questionnaireConverter: QuestionnaireConverter,
            questionnaireResponseResourceBodyParser: BodyParser<QuestionnaireResponseResourceDTO>
        ): AnamnesisNetworkDataSource =
            AnamnesisNetworkDataSource(
                communicationProvider.provideOkHttpClient(),
                anamnesisUrl,
                communicationProvider.provideSessionInteractor().connect(),
                AnamnesisNetworkDataSourceTransformer(
                    converter,
                    communicationProvider.provideEncryptionFascade(),
                    communicationProvider.provideDataSignFactory(),
                    communicationProvider.provideMetaDtoFactory(),
                    communicationProvider.provideCertificateService()
                ),
                gson = communicationProvider.provideDefaultGson(),
                networkConnector = communicationProvider.provideNetworkConnector(),
                questionnaireProgressConverter = questionnaireProgressConverter,
                questionnaireProgressBodyParser = questionnaireProgressBodyParser,
                questionnaireBodyParser = questionnaireBodyParser,
                questionnaireConverter = questionnaireConverter,
                questionnaireResponseResourceBodyParser = questionnaireResponseResourceBodyParser
            )

        /**
         * Anonymous TypeToken subclasses keep the generic type at runtime, so Gson can parse both
         * a single DTO and a list of them. Reusable lets Dagger share an instance but does not
         * promise exactly one.
         */
        @Provides
        @Reusable
        fun provideQuestionnaireProgressBodyParser(
            communicationProvider: CommunicationProvider
        ): BodyParser<QuestionnaireProgressDTO> =
            BodyParser(
                communicationProvider.provideDefaultGson(),
                object : TypeToken<QuestionnaireProgressDTO>() {},
                object : TypeToken<List<QuestionnaireProgressDTO>>() {}
            )

        /**
         * Same pattern as the progress parser, for questionnaire bodies.
         */
        @Provides
        @Reusable
        fun provideQuestionnaireBodyParser(
            communicationProvider: CommunicationProvider
        ): BodyParser<QuestionnaireDTO> =
            BodyParser(
                communicationProvider.provideDefaultGson(),
                object : TypeToken<QuestionnaireDTO>() {},
                object : TypeToken<List<QuestionnaireDTO>>() {}
            )

        /**
         * Same pattern again, for questionnaire response bodies.
         */
        @Provides
        @Reusable
        fun provideQuestionnaireResponseResourceBodyParser(
            communicationProvider: CommunicationProvider
        ): BodyParser<QuestionnaireResponseResourceDTO> =
            BodyParser(
                communicationProvider.provideDefaultGson(),
                object : TypeToken<QuestionnaireResponseResourceDTO>() {},
                object : TypeToken<List<QuestionnaireResponseResourceDTO>>() {}
            )

        /**
         * Singleton, so every consumer sees the same entries; the cache is built from the
         * Questionnaire::version property reference.
         */
        @Provides
        @Singleton
        fun provideQuestionnaireCache(): Cache<in String, Questionnaire> = Cache.createStandardCache(Questionnaire::version)

        /**
         * Built from localIdentifier rather than a version, and also shared across the component.
         */
        @Provides
        @Singleton
        fun provideQuestionnaireResponseResourceCache(): Cache<in String, QuestionnaireResponseResource> = Cache.createStandardCache(
            QuestionnaireResponseResource::localIdentifier)

        /**
         * Re-exposes the communication provider's converter so classes here can inject it
         * directly.
         */
        @Provides
        @Singleton
        fun provideSecurityModelConverter(communicationProvider: CommunicationProvider): ModelConverter<SecurityDTO, SymmetricKey> =
            communicationProvider.provideSecurityModelConverter()
    }

}
