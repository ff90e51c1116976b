/*
 * Binds KeyRecoveryInteractorImpl to EgaKeyRecoveryInteractor and builds that implementation by
 * hand as a singleton. It combines the user profile repository, the encryption key repository, and
 * the keystore and preferences sources. It also uses the key and encryptor factories taken from
 * CommunicationProvider. Because the @Binds method takes the implementation type, Dagger resolves
 * it through provideKeyRecoveryInteractorImpl, so both types give the same instance.
 */
package com.ibm.ega.android.profile.di

import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.profile.EgaKeyRecoveryInteractor
import com.ibm.ega.android.profile.data.repositories.keystore.EncryptionKeysRepository
import com.ibm.ega.android.profile.data.repositories.keystore.KeystoreDataSource
import com.ibm.ega.android.profile.data.repositories.preferences.ProfilePreferencesDataSource
import com.ibm.ega.android.profile.data.repositories.userprofile.UserProfileRepository
import com.ibm.ega.android.profile.interactor.KeyRecoveryInteractorImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(
    includes = [
        KeyRecoveryModule.BinderModule::class, KeyRecoveryModule.ProviderModule::class
    ]
)
internal class KeyRecoveryModule {

    @Module
    interface BinderModule {
        @Binds
        fun bindKeyRecoveryInteractor(interactor: KeyRecoveryInteractorImpl): EgaKeyRecoveryInteractor
    }

    @Module
    class ProviderModule {
        /**
         * The argument order differs from the parameter order: communicationProvider only supplies
         * the last two factory arguments.
         */
        @Provides
        @Singleton
        fun provideKeyRecoveryInteractorImpl(
            communicationProvider: CommunicationProvider,
            userProfileRepository: UserProfileRepository,
            encryptionKeysRepository: EncryptionKeysRepository,
            keystoreDataSource: KeystoreDataSource,
            profilePreferencesDataSource: ProfilePreferencesDataSource
        ): KeyRecoveryInteractorImpl =
            KeyRecoveryInteractorImpl(
                userProfileRepository,
                encryptionKeysRepository,
                keystoreDataSource,
                profilePreferencesDataSource,
                communicationProvider.provideEncryptionKeyFactory(),
                communicationProvider.provideAsymmetricKeyEncryptorFactory()
            )
    }
}
