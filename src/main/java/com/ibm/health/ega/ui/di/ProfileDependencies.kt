/*
 * Exposes profile, key, terms, session and authentication interactors and use cases, fetching
 * almost all of them from a ProfileProvider obtained through provider(). Each provider() call
 * builds a ProfileProvider.Configuration from the shared graph's communication settings, the
 * Application held by this class, and the OAuth client id and identity provider tag from the app
 * config, then asks ProfileProvider.Factory.get for the provider. Only AccessOfInformationUseCase
 * and ConfiguredAuthenticationInteractor are constructed locally.
 */
package com.ibm.health.ega.ui.di

import android.app.Application

import com.ibm.ega.android.communication.session.SessionInteractor
import com.ibm.ega.android.profile.EgaAuthenticationInteractor
import com.ibm.ega.android.profile.EgaCancelAccountUseCase
import com.ibm.ega.android.profile.EgaClearProfileUseCase
import com.ibm.ega.android.profile.EgaGetOrGenerateKeyUseCase
import com.ibm.ega.android.profile.EgaKeyRecoveryInteractor
import com.ibm.ega.android.profile.EgaKeyResetUseCase
import com.ibm.ega.android.profile.EgaLoadOrStoreTermsUseCase
import com.ibm.ega.android.profile.EgaTermsConsentInteractor
import com.ibm.ega.android.profile.EgaTermsInteractor
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.android.profile.ProfileProvider
import com.ibm.health.ega.ui.authentication.interactor.ConfiguredAuthenticationInteractor
import com.ibm.health.ega.ui.settings.accessofinfo.AccessOfInformationUseCase

class ProfileDependencies constructor(private val application: Application) {

    /**
     * Backed by provideClearKeystoreUseCase; the accessor and provider method names differ, as
     * they also do for loadOrStoreTermsUseCase and provideLoadTermsUseCase.
     */
    fun clearProfileUseCase(): EgaClearProfileUseCase =
        provider().provideClearKeystoreUseCase()

    fun userProfileInteractor(): EgaUserProfileInteractor {
        return provider().provideUserProfileInteractor()
    }

    fun loadOrStoreTermsUseCase(): EgaLoadOrStoreTermsUseCase {
        return provider().provideLoadTermsUseCase()
    }

    fun termsConsentInteractor(): EgaTermsConsentInteractor {
        return provider().provideTermsConsentInteractor()
    }

    fun keyRecoveryInteractor(): EgaKeyRecoveryInteractor {
        return provider().provideKeyRecoveryInteractor()
    }

    fun sessionInteractor(): SessionInteractor =
        provider().provideSessionInteractor()

    fun getOrGenerateKeyUseCase(): EgaGetOrGenerateKeyUseCase {
        return provider().provideGetOrGenerateKeyUseCase()
    }

    fun keyResetUseCase(): EgaKeyResetUseCase {
        return provider().provideKeyResetUseCase()
    }

    fun cancelAccountUseCase(): EgaCancelAccountUseCase =
        provider().provideCancelAccountUseCase()

    fun authenticationInteractor(): EgaAuthenticationInteractor =
        provider().provideAuthenticationInteractor()
    /**
     * Pairs the provider's authentication interactor with the identity provider URL taken from the
     * configured environment and with the whole OAuth client config, both read from the app config
     * on every call.
     */
    fun configuredAuthenticationInteractor(): ConfiguredAuthenticationInteractor =
        ConfiguredAuthenticationInteractor(
            authenticationInteractor(),
            getEgaDeps().egaConfigProvider.config.environment.environment.identityProviderUrl(),
            getEgaDeps().egaConfigProvider.config.egaOAuthClientConfig
        )

    fun termsInteractor(): EgaTermsInteractor =
        provider().provideTermsInteractor()

    fun accessOfInfoUseCase(): AccessOfInformationUseCase =
        AccessOfInformationUseCase()

    /**
     * The OAuth client id and identity provider tag come from the same egaOAuthClientConfig object
     * that configuredAuthenticationInteractor passes whole.
     */
    private fun profileConfiguration(): ProfileProvider.Configuration {
        return ProfileProvider.Configuration(
            communicationConfiguration = getEgaDeps().communication.communicationProviderConfig(),
            context = application,
            oAuthClientId = getEgaDeps().egaConfigProvider.config.egaOAuthClientConfig.oAuthClientId,
            identityProviderTag = getEgaDeps().egaConfigProvider.config.egaOAuthClientConfig.identityProviderTag
        )
    }

    internal fun provider(): ProfileProvider = ProfileProvider.Factory.get(profileConfiguration())

}
