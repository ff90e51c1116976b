/*
 * Builds KeyResetInteractor objects from one key-reset-repository provider. get() takes a
 * repository from the provider and passes it to newInstance(), which calls the constructor.
 */
package com.ibm.ega.android.profile.interactor;

import com.ibm.ega.android.profile.data.repositories.keyreset.KeyResetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyResetInteractor_Factory implements Factory<KeyResetInteractor> {
  private final Provider<KeyResetRepository> repositoryProvider;

  public KeyResetInteractor_Factory(Provider<KeyResetRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Calls the provider once per call and never caches, so two get() calls yield two distinct
   * interactors.
   */
  @Override
  public KeyResetInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  public static KeyResetInteractor_Factory create(
      Provider<KeyResetRepository> repositoryProvider) {
    return new KeyResetInteractor_Factory(repositoryProvider);
  }

  public static KeyResetInteractor newInstance(KeyResetRepository repository) {
    return new KeyResetInteractor(repository);
  }
}
