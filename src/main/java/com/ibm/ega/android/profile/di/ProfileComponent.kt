/*
 * Builds the singleton-scoped Dagger graph for the profile feature from seven modules and one
 * runtime configuration, and exposes its interactors and use cases as Lazy handles. Callers go
 * through create, which passes the configuration into the generated builder, so every binding that
 * depends on ProfileProvider.Configuration reads that one instance. Because each handle is Lazy,
 * the object behind it is not constructed until its get() is first called.
 */
package com.ibm.ega.android.profile.di

import com.ibm.ega.android.communication.session.EgaRefreshTokenUseCase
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

import dagger.BindsInstance
import dagger.Component
import dagger.Lazy

import javax.inject.Singleton

@Singleton
@Component(
    modules =
    [
        CommonModule::class,
        AuthenticationModule::class,
        CancellationModule::class,
        KeyRecoveryModule::class,
        KeyResetModule::class,
        KeystoreModule::class,
        UserProfileModule::class
    ]
)
internal interface ProfileComponent {

    val authenticationInteractor: Lazy<EgaAuthenticationInteractor>
    val termsInteractor: Lazy<EgaTermsInteractor>
    val termsConsentInteractor: Lazy<EgaTermsConsentInteractor>
    val cancelAccountUseCase: Lazy<EgaCancelAccountUseCase>
    val keyRecoveryInteractor: Lazy<EgaKeyRecoveryInteractor>
    val keyResetUseCase: Lazy<EgaKeyResetUseCase>
    val userProfileInteractor: Lazy<EgaUserProfileInteractor>
    val loadTermsUseCase: Lazy<EgaLoadOrStoreTermsUseCase>
    val sessionInteractor: Lazy<SessionInteractor>
    val clearProfileUseCase: Lazy<EgaClearProfileUseCase>
    val getOrGenerateKeyUseCase: Lazy<EgaGetOrGenerateKeyUseCase>
    val refreshTokenUseCase: Lazy<EgaRefreshTokenUseCase>

    @Component.Builder
    interface ProfileComponentBuilder {
        fun build(): ProfileComponent

        // Must be called before build, since the Dagger-generated builder rejects a missing
        // @BindsInstance value.
        @BindsInstance
        fun configuration(configuration: ProfileProvider.Configuration): ProfileComponentBuilder
    }

    companion object {
        fun create(configuration: ProfileProvider.Configuration): ProfileComponent {
            return DaggerProfileComponent.builder().configuration(configuration).build()
        }
    }
}
