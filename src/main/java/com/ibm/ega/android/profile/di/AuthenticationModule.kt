/*
 * Sets up authentication for the profile module in Dagger. The binder module exposes
 * AuthenticationInteractor as EgaAuthenticationInteractor. The provider module builds the identity
 * provider data source and the refresh token use case. The identity provider URL, read from the
 * configured environment, is bound once under a name and fed into the data source.
 */
package com.ibm.ega.android.profile.di

import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.communication.session.EgaRefreshTokenUseCase
import com.ibm.ega.android.communication.session.SessionInteractor
import com.ibm.ega.android.profile.EgaAuthenticationInteractor
import com.ibm.ega.android.profile.ProfileProvider
import com.ibm.ega.android.profile.data.repositories.authentication.AuthenticationRepository
import com.ibm.ega.android.profile.data.repositories.authentication.KeycloakNetworkDatasource
import com.ibm.ega.android.profile.interactor.AuthenticationInteractor
import com.ibm.ega.android.profile.usecase.RefreshTokenUseCase
import com.ibm.health.common.http.httpConfig
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module(
    includes = [
        AuthenticationModule.BinderModule::class, AuthenticationModule.ProviderModule::class
    ]
)
internal class AuthenticationModule {

    @Module
    interface BinderModule {
        @Binds
        fun bindAuthenticationInteractor(interactor: AuthenticationInteractor): EgaAuthenticationInteractor
    }

    @Module
    class ProviderModule {
        /**
         * The data source gets a copy of the shared OkHttp client with redirect following turned
         * off. newBuilder leaves the shared client unchanged, so only this data source receives
         * redirect responses instead of having them followed.
         */
        @Provides
        @Singleton
        fun provideKeycloakNetworkDataSource(
            configuration: ProfileProvider.Configuration,

            @Named("keycloakUrl")
            keycloakUrl: String
        ): KeycloakNetworkDatasource =
            KeycloakNetworkDatasource(
                keycloakUrl,
                configuration.oAuthClientId,
                httpConfig.okHttpClient.newBuilder().followRedirects(false).build(),
                ErrorMessageConverter()
            )

        /**
         * Named so Dagger can tell it apart from the profile URL, which is also a plain String
         * binding.
         */
        @Provides
        @Named("keycloakUrl")
        @Singleton
        fun provideKeycloakUrl(
            configuration: ProfileProvider.Configuration
        ) = configuration.communicationConfiguration.environment.identityProviderUrl()

        /**
         * Returned as the EgaRefreshTokenUseCase interface, so anything injecting that interface
         * gets this one RefreshTokenUseCase instance.
         */
        @Provides
        @Singleton
        fun provideRefreshTokenUseCase(
            authenticationRepository: AuthenticationRepository,
            sessionInteractor: SessionInteractor
        ): EgaRefreshTokenUseCase =
            RefreshTokenUseCase(
                authenticationRepository,
                sessionInteractor
            )
    }
}
