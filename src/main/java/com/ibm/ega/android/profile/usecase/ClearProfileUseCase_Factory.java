/*
 * Builds ClearProfileUseCase objects from three providers: a keystore data source, a
 * profile-preferences data source and an encryption-keys repository. Each get() takes one value
 * from every provider in that order and passes them to newInstance(), which runs the constructor.
 * create() is a static alternative to the constructor. The use case receives both the keystore
 * data source and the encryption-keys repository as separate dependencies.
 */
package com.ibm.ega.android.profile.usecase;

import com.ibm.ega.android.profile.data.repositories.keystore.EncryptionKeysRepository;
import com.ibm.ega.android.profile.data.repositories.keystore.KeystoreDataSource;
import com.ibm.ega.android.profile.data.repositories.preferences.ProfilePreferencesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearProfileUseCase_Factory implements Factory<ClearProfileUseCase> {
  /**
   * Set once in the constructor and never reassigned; the same holds for the other two provider
   * fields.
   */
  private final Provider<KeystoreDataSource> keystoreDataSourceProvider;

  private final Provider<ProfilePreferencesDataSource> profilePreferencesDataSourceProvider;

  private final Provider<EncryptionKeysRepository> encryptionKeysRepositoryProvider;

  public ClearProfileUseCase_Factory(
      Provider<KeystoreDataSource> keystoreDataSourceProvider,
      Provider<ProfilePreferencesDataSource> profilePreferencesDataSourceProvider,
      Provider<EncryptionKeysRepository> encryptionKeysRepositoryProvider) {
    this.keystoreDataSourceProvider = keystoreDataSourceProvider;
    this.profilePreferencesDataSourceProvider = profilePreferencesDataSourceProvider;
    this.encryptionKeysRepositoryProvider = encryptionKeysRepositoryProvider;
  }

  /**
   * The providers are queried on every call, keystore first, preferences second, keys repository
   * third; a failure in any one stops the rest and no use case is returned.
   */
  @Override
  public ClearProfileUseCase get() {
    return newInstance(
        keystoreDataSourceProvider.get(),
        profilePreferencesDataSourceProvider.get(),
        encryptionKeysRepositoryProvider.get());
  }

  public static ClearProfileUseCase_Factory create(
      Provider<KeystoreDataSource> keystoreDataSourceProvider,
      Provider<ProfilePreferencesDataSource> profilePreferencesDataSourceProvider,
      Provider<EncryptionKeysRepository> encryptionKeysRepositoryProvider) {
    return new ClearProfileUseCase_Factory(keystoreDataSourceProvider, profilePreferencesDataSourceProvider, encryptionKeysRepositoryProvider);
  }

  /**
   * Parameter order must match the constructor: keystore data source, preferences data source,
   * keys repository. All three types differ, so a reordering shows up as a compile error.
   */
  public static ClearProfileUseCase newInstance(
      KeystoreDataSource keystoreDataSource,
      ProfilePreferencesDataSource profilePreferencesDataSource,
      EncryptionKeysRepository encryptionKeysRepository) {
    return new ClearProfileUseCase(keystoreDataSource, profilePreferencesDataSource, encryptionKeysRepository);
  }
}
