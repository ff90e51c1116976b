/*
 * Supplies the EncryptionKeysRepository for the dependency graph. get resolves a
 * CommunicationProvider, a KeystoreDataSource and a ProfilePreferencesDataSource from their
 * providers and passes them to the static provideEncryptedKeysRepository, which calls the matching
 * method on KeystoreModule.ProviderModule. The module instance is the only state held; providers
 * are consulted afresh on each get.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.profile.data.repositories.keystore.EncryptionKeysRepository;
import com.ibm.ega.android.profile.data.repositories.keystore.KeystoreDataSource;
import com.ibm.ega.android.profile.data.repositories.preferences.ProfilePreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Acts both as a Factory and a javax.inject Provider of EncryptionKeysRepository, so dependents
 * such as a key recovery interactor factory can take it as a Provider.
 */
public final class KeystoreModule_ProviderModule_ProvideEncryptedKeysRepositoryFactory implements Factory<EncryptionKeysRepository> {
  private final KeystoreModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Resolved only inside get, so constructing this factory never touches the keystore.
   */
  private final Provider<KeystoreDataSource> keystoreDataSourceProvider;

  private final Provider<ProfilePreferencesDataSource> profilePreferencesDataSourceProvider;

  public KeystoreModule_ProviderModule_ProvideEncryptedKeysRepositoryFactory(
      KeystoreModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<KeystoreDataSource> keystoreDataSourceProvider,
      Provider<ProfilePreferencesDataSource> profilePreferencesDataSourceProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.keystoreDataSourceProvider = keystoreDataSourceProvider;
    this.profilePreferencesDataSourceProvider = profilePreferencesDataSourceProvider;
  }

  @Override
  public EncryptionKeysRepository get() {
    // Arguments are evaluated left to right: communication, then keystore data source, then
    // preferences; an exception from any of them aborts before the module is called.
    return provideEncryptedKeysRepository(
        module, 
        communicationProvider.get(), 
        keystoreDataSourceProvider.get(), 
        profilePreferencesDataSourceProvider.get());
  }

  public static KeystoreModule_ProviderModule_ProvideEncryptedKeysRepositoryFactory create(
      KeystoreModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<KeystoreDataSource> keystoreDataSourceProvider,
      Provider<ProfilePreferencesDataSource> profilePreferencesDataSourceProvider) {
    // Same as calling the constructor directly; the argument order must match the constructor's.
    return new KeystoreModule_ProviderModule_ProvideEncryptedKeysRepositoryFactory(
        module, 
        communicationProvider, 
        keystoreDataSourceProvider, 
        profilePreferencesDataSourceProvider);
  }

  /**
   * Lets a caller with concrete dependencies build the repository without any Provider wrappers.
   */
  public static EncryptionKeysRepository provideEncryptedKeysRepository(
      KeystoreModule.ProviderModule instance,
      CommunicationProvider communicationProvider,
      KeystoreDataSource keystoreDataSource,
      ProfilePreferencesDataSource profilePreferencesDataSource) {
    // Rejects a null repository from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedKeysRepository(
        communicationProvider, 
        keystoreDataSource, 
        profilePreferencesDataSource));
  }
}
