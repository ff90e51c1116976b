/*
 * Binds GetOrGenerateKeyUseCase to EgaGetOrGenerateKeyUseCase and provides the key storage chain.
 * A KeyStore singleton feeds AndroidKeystoreDataSource. That source, together with the preferences
 * source and the encryption factories and facade from CommunicationProvider, forms the
 * EncryptionKeysRepository. The KeystoreDataSource is a singleton, so this repository and the key
 * recovery interactor work on the same instance.
 */
package com.ibm.ega.android.profile.di

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.profile.EgaGetOrGenerateKeyUseCase
import com.ibm.ega.android.profile.data.repositories.keystore.AndroidKeystoreDataSource
import com.ibm.ega.android.profile.data.repositories.keystore.EncryptionKeysRepository
import com.ibm.ega.android.profile.data.repositories.keystore.KeystoreDataSource
import com.ibm.ega.android.profile.data.repositories.preferences.ProfilePreferencesDataSource
import com.ibm.ega.android.profile.interactor.GetOrGenerateKeyUseCase
import com.ibm.ega.android.profile.model.item.keystore.KeyInformation
import dagger.Binds
import dagger.Module
import dagger.Provides
import java.security.KeyStore
import javax.inject.Singleton

@Module(
    includes = [
        KeystoreModule.BinderModule::class, KeystoreModule.ProviderModule::class
    ]
)
internal class KeystoreModule {

    @Module
    interface BinderModule {
        @Binds
        fun bindGetOrGenerateKeyUseCase(useCase: GetOrGenerateKeyUseCase): EgaGetOrGenerateKeyUseCase
    }

    @Module
    class ProviderModule {
        @Provides
        @Singleton
        fun provideEncryptedKeysRepository(
            communicationProvider: CommunicationProvider,
            keystoreDataSource: KeystoreDataSource,
            profilePreferencesDataSource: ProfilePreferencesDataSource
        ): EncryptionKeysRepository =
            EncryptionKeysRepository(
                keystoreDataSource,
                profilePreferencesDataSource,
                communicationProvider.provideEncryptionKeyFactory(),
                communicationProvider.provideAsymmetricKeyEncryptorFactory(),
                communicationProvider.provideEncryptionFascade()
            )

        /**
         * Exposed only as the KeystoreDataSource interface, and pairs the key store with the local
         * user supplied by CommunicationProvider.
         */
        @Provides
        @Singleton
        fun provideKeystoreDataSource(
            keystore: KeyStore,
            communicationProvider: CommunicationProvider
        ): KeystoreDataSource = AndroidKeystoreDataSource(
            keystore,
            communicationProvider.provideLocalUser()
        )

        companion object {
            // Built lazily on first access; the lambda passed in returns the constant "key" for
            // any input.
            private val keyInformationCache: Cache<String, KeyInformation> by lazy {
                Cache.createStandardCache({ "key" })
            }
        }


        @Provides
        @Singleton
        fun provideKeystore(): KeyStore =
            KeyStore.getInstance("AndroidKeystore")
    }
}
