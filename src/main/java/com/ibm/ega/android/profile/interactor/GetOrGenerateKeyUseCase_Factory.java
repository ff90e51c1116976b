/*
 * Builds GetOrGenerateKeyUseCase objects from a single encryption-keys-repository provider. Each
 * get() asks the provider once and wraps the result in a new use case through newInstance().
 */
package com.ibm.ega.android.profile.interactor;

import com.ibm.ega.android.profile.data.repositories.keystore.EncryptionKeysRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOrGenerateKeyUseCase_Factory implements Factory<GetOrGenerateKeyUseCase> {
  private final Provider<EncryptionKeysRepository> encryptionKeysRepositoryProvider;

  public GetOrGenerateKeyUseCase_Factory(
      Provider<EncryptionKeysRepository> encryptionKeysRepositoryProvider) {
    this.encryptionKeysRepositoryProvider = encryptionKeysRepositoryProvider;
  }

  /**
   * The provider is queried on every call, so whether use cases share one repository depends only
   * on how that provider is bound.
   */
  @Override
  public GetOrGenerateKeyUseCase get() {
    return newInstance(encryptionKeysRepositoryProvider.get());
  }

  public static GetOrGenerateKeyUseCase_Factory create(
      Provider<EncryptionKeysRepository> encryptionKeysRepositoryProvider) {
    return new GetOrGenerateKeyUseCase_Factory(encryptionKeysRepositoryProvider);
  }

  public static GetOrGenerateKeyUseCase newInstance(
      EncryptionKeysRepository encryptionKeysRepository) {
    return new GetOrGenerateKeyUseCase(encryptionKeysRepository);
  }
}
