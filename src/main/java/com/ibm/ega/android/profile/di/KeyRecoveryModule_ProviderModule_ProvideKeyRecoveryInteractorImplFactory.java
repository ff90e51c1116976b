/*
 * Builds a KeyRecoveryInteractorImpl on demand for Dagger by delegating to
 * KeyRecoveryModule.ProviderModule. The constructor or the static create method stores the module
 * and five dependency providers without calling them. Each call to get pulls one value from every
 * provider and passes them, with the module, to the static provideKeyRecoveryInteractorImpl, which
 * forwards to the module's own provides method. Nothing is cached here, so whether repeated get
 * calls share one interactor depends on the module and on any scoping applied around this factory.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.profile.data.repositories.keystore.EncryptionKeysRepository;
import com.ibm.ega.android.profile.data.repositories.keystore.KeystoreDataSource;
import com.ibm.ega.android.profile.data.repositories.preferences.ProfilePreferencesDataSource;
import com.ibm.ega.android.profile.data.repositories.userprofile.UserProfileRepository;
import com.ibm.ega.android.profile.interactor.KeyRecoveryInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which is a javax.inject Provider, so other factories can receive it
 * as a Provider<KeyRecoveryInteractorImpl> and resolve it lazily.
 */
public final class KeyRecoveryModule_ProviderModule_ProvideKeyRecoveryInteractorImplFactory implements Factory<KeyRecoveryInteractorImpl> {
  /**
   * Module whose provideKeyRecoveryInteractorImpl does the actual construction; it is fixed at
   * construction and is not null-checked here.
   */
  private final KeyRecoveryModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<EncryptionKeysRepository> encryptionKeysRepositoryProvider;

  private final Provider<KeystoreDataSource> keystoreDataSourceProvider;

  private final Provider<ProfilePreferencesDataSource> profilePreferencesDataSourceProvider;

  /**
   * Only stores the providers, so no dependency is resolved and no failure can surface until get
   * runs.
   */
  public KeyRecoveryModule_ProviderModule_ProvideKeyRecoveryInteractorImplFactory(
      KeyRecoveryModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<EncryptionKeysRepository> encryptionKeysRepositoryProvider,
      Provider<KeystoreDataSource> keystoreDataSourceProvider,
      Provider<ProfilePreferencesDataSource> profilePreferencesDataSourceProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.encryptionKeysRepositoryProvider = encryptionKeysRepositoryProvider;
    this.keystoreDataSourceProvider = keystoreDataSourceProvider;
    this.profilePreferencesDataSourceProvider = profilePreferencesDataSourceProvider;
  }

  @Override
  public KeyRecoveryInteractorImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in the order
    // communication, user profile, encryption keys, keystore, preferences; a provider that throws
    // stops the chain before the module is reached.
    return provideKeyRecoveryInteractorImpl(
        module, 
        communicationProvider.get(), 
        userProfileRepositoryProvider.get(), 
        encryptionKeysRepositoryProvider.get(), 
        keystoreDataSourceProvider.get(), 
        profilePreferencesDataSourceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same module and providers in the
   * same order.
   */
  public static KeyRecoveryModule_ProviderModule_ProvideKeyRecoveryInteractorImplFactory create(
      KeyRecoveryModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<EncryptionKeysRepository> encryptionKeysRepositoryProvider,
      Provider<KeystoreDataSource> keystoreDataSourceProvider,
      Provider<ProfilePreferencesDataSource> profilePreferencesDataSourceProvider) {
    return new KeyRecoveryModule_ProviderModule_ProvideKeyRecoveryInteractorImplFactory(
        module, 
        communicationProvider, 
        userProfileRepositoryProvider, 
        encryptionKeysRepositoryProvider, 
        keystoreDataSourceProvider, 
        profilePreferencesDataSourceProvider);
  }

  /**
   * Takes already-resolved dependencies, so a caller holding concrete instances can skip the
   * providers; get is a thin wrapper around it.
   */
  public static KeyRecoveryInteractorImpl provideKeyRecoveryInteractorImpl(
      KeyRecoveryModule.ProviderModule instance,
      CommunicationProvider communicationProvider,
      UserProfileRepository userProfileRepository,
      EncryptionKeysRepository encryptionKeysRepository,
      KeystoreDataSource keystoreDataSource,
      ProfilePreferencesDataSource profilePreferencesDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a non-null interactor is the only possible return value.
    return Preconditions.checkNotNullFromProvides(instance.provideKeyRecoveryInteractorImpl(
        communicationProvider, 
        userProfileRepository, 
        encryptionKeysRepository, 
        keystoreDataSource, 
        profilePreferencesDataSource));
  }
}
