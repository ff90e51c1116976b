/*
 * Supplies an EgaLoadOrStoreTermsUseCase by resolving an EgaTermsInteractor and handing it to
 * UserProfileModule.ProviderModule's provideLoadTermsUseCase, so the use case is always built
 * around the interactor from the graph.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.profile.EgaLoadOrStoreTermsUseCase;
import com.ibm.ega.android.profile.EgaTermsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProviderModule_ProvideLoadTermsUseCaseFactory implements Factory<EgaLoadOrStoreTermsUseCase> {
  private final UserProfileModule.ProviderModule module;

  /**
   * Source of the terms interactor passed to the module; it is asked for a value on every get.
   */
  private final Provider<EgaTermsInteractor> termsInteractorProvider;

  public UserProfileModule_ProviderModule_ProvideLoadTermsUseCaseFactory(
      UserProfileModule.ProviderModule module,
      Provider<EgaTermsInteractor> termsInteractorProvider) {
    this.module = module;
    this.termsInteractorProvider = termsInteractorProvider;
  }

  @Override
  public EgaLoadOrStoreTermsUseCase get() {
    // No caching: every call resolves the interactor again before asking the module.
    return provideLoadTermsUseCase(module, termsInteractorProvider.get());
  }

  public static UserProfileModule_ProviderModule_ProvideLoadTermsUseCaseFactory create(
      UserProfileModule.ProviderModule module,
      Provider<EgaTermsInteractor> termsInteractorProvider) {
    return new UserProfileModule_ProviderModule_ProvideLoadTermsUseCaseFactory(module, termsInteractorProvider);
  }

  public static EgaLoadOrStoreTermsUseCase provideLoadTermsUseCase(
      UserProfileModule.ProviderModule instance,
      EgaTermsInteractor termsInteractor) {
    // A null use case from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLoadTermsUseCase(termsInteractor));
  }
}
