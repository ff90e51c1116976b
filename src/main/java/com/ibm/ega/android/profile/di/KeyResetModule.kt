/*
 * Binds KeyResetUseCase to EgaKeyResetUseCase and provides the key reset network data source. That
 * data source is built from the profile URL, the shared Gson and OkHttp client, a session
 * connection, and the converters for key reset payloads.
 */
package com.ibm.ega.android.profile.di

import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.profile.EgaKeyResetUseCase
import com.ibm.ega.android.profile.data.repositories.keyreset.KeyResetNetworkDataSource
import com.ibm.ega.android.profile.model.converter.CompleteMigrationConverter
import com.ibm.ega.android.profile.model.converter.EncryptionKeyPairConverter
import com.ibm.ega.android.profile.model.converter.MigrationKeyInformationConverter
import com.ibm.ega.android.profile.usecase.KeyResetUseCase
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module(
    includes = [
        KeyResetModule.BinderModule::class, KeyResetModule.ProviderModule::class
    ]
)
internal class KeyResetModule {

    @Module
    interface BinderModule {
        @Binds
        fun bindKeyResetUseCase(useCase: KeyResetUseCase): EgaKeyResetUseCase
    }

    @Module
    class ProviderModule {
        @Provides
        @Singleton
        fun provideKeyResetNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named(PROFILE_URL_QUALIFIER) profileUrl: String
        ): KeyResetNetworkDataSource {
            // One converter instance is passed in directly and is also wrapped by
            // MigrationKeyInformationConverter, so key pairs are converted the same way on both
            // paths.
            val encryptionKeyPairConverter = EncryptionKeyPairConverter()
            // connect() on the session interactor runs once, when this singleton is built, and its
            // result is handed to the data source.
            return KeyResetNetworkDataSource(
                profileUrl,
                communicationProvider.provideDefaultGson(),
                communicationProvider.provideOkHttpClient(),
                communicationProvider.provideSessionInteractor().connect(),
                ErrorMessageConverter(),
                CompleteMigrationConverter(),
                encryptionKeyPairConverter,
                MigrationKeyInformationConverter(encryptionKeyPairConverter)
            )
        }
    }
}
