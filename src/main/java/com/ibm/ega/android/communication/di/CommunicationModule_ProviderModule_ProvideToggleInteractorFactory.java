/*
 * Builds the EgaFeatureToggleInteractor for Dagger from a FeatureToggleRepository and a
 * SessionInteractor, both reached through Providers stored at construction. get() resolves the
 * repository first and then the session interactor, and passes them to the static
 * provideToggleInteractor, which lets the module build the interactor and rejects a null result.
 * No interactor is cached here, so each get() asks the module again.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.data.repositories.toggle.FeatureToggleRepository;
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.android.communication.session.SessionInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationModule_ProviderModule_ProvideToggleInteractorFactory implements Factory<EgaFeatureToggleInteractor> {
  private final CommunicationModule.ProviderModule module;

  /**
   * Supplies the repository that the module hands to the interactor; which repository that is gets
   * decided wherever this Provider is bound.
   */
  private final Provider<FeatureToggleRepository> toggleRepositoryProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  public CommunicationModule_ProviderModule_ProvideToggleInteractorFactory(
      CommunicationModule.ProviderModule module,
      Provider<FeatureToggleRepository> toggleRepositoryProvider,
      Provider<SessionInteractor> sessionInteractorProvider) {
    this.module = module;
    this.toggleRepositoryProvider = toggleRepositoryProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
  }

  @Override
  public EgaFeatureToggleInteractor get() {
    return provideToggleInteractor(module, toggleRepositoryProvider.get(), sessionInteractorProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideToggleInteractorFactory create(
      CommunicationModule.ProviderModule module,
      Provider<FeatureToggleRepository> toggleRepositoryProvider,
      Provider<SessionInteractor> sessionInteractorProvider) {
    return new CommunicationModule_ProviderModule_ProvideToggleInteractorFactory(module, toggleRepositoryProvider, sessionInteractorProvider);
  }

  public static EgaFeatureToggleInteractor provideToggleInteractor(
      CommunicationModule.ProviderModule instance, FeatureToggleRepository toggleRepository,
      SessionInteractor sessionInteractor) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideToggleInteractor(toggleRepository, sessionInteractor));
  }
}
