/*
 * Builds a new CareProviderUseCase for Dagger's Factory interface, taking its
 * CareProviderRepository from a Provider each time get is called.
 */
package com.ibm.ega.android.datatransfer.interactor;

import com.ibm.ega.android.datatransfer.data.repositories.CareProviderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CareProviderUseCase_Factory implements Factory<CareProviderUseCase> {
  private final Provider<CareProviderRepository> repositoryProvider;

  public CareProviderUseCase_Factory(Provider<CareProviderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CareProviderUseCase get() {
    // The provider is asked again on every call and a new use case is built each time, so whether
    // callers share one repository depends only on how that provider was bound.
    return newInstance(repositoryProvider.get());
  }

  public static CareProviderUseCase_Factory create(
      Provider<CareProviderRepository> repositoryProvider) {
    return new CareProviderUseCase_Factory(repositoryProvider);
  }

  public static CareProviderUseCase newInstance(CareProviderRepository repository) {
    return new CareProviderUseCase(repository);
  }
}
