/*
 * Supplies an EgaFeatureToggleInteractor built by the module from a CommunicationProvider. get
 * resolves the communication provider and passes it with the module to the static
 * provideFeatureToggleInteractor. That method throws NullPointerException if the module returns
 * null.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentModule_ProviderModule_ProvideFeatureToggleInteractorFactory implements Factory<EgaFeatureToggleInteractor> {
  private final DocumentModule.ProviderModule module;

  /**
   * Kept as a Provider, so the CommunicationProvider is only requested when an interactor is
   * built.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public DocumentModule_ProviderModule_ProvideFeatureToggleInteractorFactory(
      DocumentModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  /**
   * No instance is retained, so each call resolves the communication provider and asks the module
   * afresh.
   */
  @Override
  public EgaFeatureToggleInteractor get() {
    return provideFeatureToggleInteractor(module, communicationProvider.get());
  }

  public static DocumentModule_ProviderModule_ProvideFeatureToggleInteractorFactory create(
      DocumentModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new DocumentModule_ProviderModule_ProvideFeatureToggleInteractorFactory(module, communicationProvider);
  }

  /**
   * Callable without a factory instance; the communication provider goes to the module unchanged.
   */
  public static EgaFeatureToggleInteractor provideFeatureToggleInteractor(
      DocumentModule.ProviderModule module,
      CommunicationProvider communicationProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideFeatureToggleInteractor(communicationProvider));
  }
}
