/*
 * Supplies the EgaConsentInteractor by passing a ConsentRepository from its provider to the
 * module's provideConsentInteractor. get() serves the graph, while the static
 * provideConsentInteractor builds the interactor directly from a module and repository.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.data.repositories.consent.ConsentRepository;
import com.ibm.ega.android.communication.interactor.consent.EgaConsentInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationModule_ProviderModule_ProvideConsentInteractorFactory implements Factory<EgaConsentInteractor> {
  private final CommunicationModule.ProviderModule module;

  private final Provider<ConsentRepository> consentRepositoryProvider;

  public CommunicationModule_ProviderModule_ProvideConsentInteractorFactory(
      CommunicationModule.ProviderModule module,
      Provider<ConsentRepository> consentRepositoryProvider) {
    this.module = module;
    this.consentRepositoryProvider = consentRepositoryProvider;
  }

  @Override
  public EgaConsentInteractor get() {
    // The repository is taken from its provider on each call, so the interactor gets whatever
    // instance that provider hands out at that moment.
    return provideConsentInteractor(module, consentRepositoryProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideConsentInteractorFactory create(
      CommunicationModule.ProviderModule module,
      Provider<ConsentRepository> consentRepositoryProvider) {
    return new CommunicationModule_ProviderModule_ProvideConsentInteractorFactory(module, consentRepositoryProvider);
  }

  public static EgaConsentInteractor provideConsentInteractor(CommunicationModule.ProviderModule module,
      ConsentRepository consentRepository) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideConsentInteractor(consentRepository));
  }
}
