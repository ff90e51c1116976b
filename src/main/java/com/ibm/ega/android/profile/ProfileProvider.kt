/*
 * Builds a Dagger profile component from a Configuration and exposes its interactors and use cases
 * through provide methods, each calling get() on the matching component accessor. Instances come
 * only through Factory, because the constructor is private. During construction the component's
 * refresh-token use case is passed to the communication layer's refresh-token provider, so the
 * communication graph for the same configuration uses it.
 */
package com.ibm.ega.android.profile

import android.content.Context

import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.session.EgaRefreshTokenUseCase
import com.ibm.ega.android.communication.session.SessionInteractor
import com.ibm.ega.android.profile.di.ProfileComponent

/**
 * Creates Profile dependency graph
 */
class ProfileProvider private constructor(configuration: Configuration) : DependencyProvider {

    /**
     * communicationConfiguration is also used in init to look up the CommunicationProvider; the
     * whole Configuration is handed to the Dagger component.
     */
    data class Configuration(val communicationConfiguration: CommunicationProvider.Configuration,
                             val context: Context,
                             val oAuthClientId: String,
                             val identityProviderTag: String)

    /**
     * Must stay declared above init, because property initializers and init blocks run in
     * declaration order and init reads refreshTokenUseCase from this component.
     */
    private val daggerComponent =
        ProfileComponent.Companion.create(configuration)

    fun provideAuthenticationInteractor(): EgaAuthenticationInteractor = daggerComponent.authenticationInteractor.get()

    fun provideCancelAccountUseCase(): EgaCancelAccountUseCase = daggerComponent.cancelAccountUseCase.get()

    fun provideKeyRecoveryInteractor(): EgaKeyRecoveryInteractor = daggerComponent.keyRecoveryInteractor.get()
    fun provideKeyResetUseCase(): EgaKeyResetUseCase = daggerComponent.keyResetUseCase.get()
    fun provideUserProfileInteractor(): EgaUserProfileInteractor = daggerComponent.userProfileInteractor.get()

    fun provideGetOrGenerateKeyUseCase(): EgaGetOrGenerateKeyUseCase = daggerComponent.getOrGenerateKeyUseCase.get()
    fun provideClearKeystoreUseCase(): EgaClearProfileUseCase = daggerComponent.clearProfileUseCase.get()

    fun provideRefreshTokenUseCase() : EgaRefreshTokenUseCase = daggerComponent.refreshTokenUseCase.get()

    fun provideSessionInteractor(): SessionInteractor = daggerComponent.sessionInteractor.get()

    fun provideLoadTermsUseCase(): EgaLoadOrStoreTermsUseCase = daggerComponent.loadTermsUseCase.get()
    fun provideTermsInteractor(): EgaTermsInteractor = daggerComponent.termsInteractor.get()
    fun provideTermsConsentInteractor(): EgaTermsConsentInteractor = daggerComponent.termsConsentInteractor.get()

    /**
     * create forwards the configuration to the private constructor.
     */
    object Factory : DependencyProvider.Factory<Configuration, ProfileProvider>(){
        override fun create(configuration: Configuration) = ProfileProvider(
            configuration
        )
    }

    init {
        // Setting up refresh token use case instance.
        CommunicationProvider.Factory.get(configuration.communicationConfiguration)
            .provideRefreshTokenUseCaseProvider().initialize(
            daggerComponent.refreshTokenUseCase.get()
        )
    }
}
