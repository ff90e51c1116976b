/*
 * Supplies the EgaFeatureToggleInteractor by passing a CommunicationProvider to the
 * ProviderModule's provideFeatureToggleInteractor. Only the Provider for the CommunicationProvider
 * is stored, never the instance itself. get() resolves it on each call, so the interactor is built
 * from whatever that Provider yields at that moment. The static method does the module call and
 * the null check.
 */
package com.ibm.ega.encounter.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EncounterModule_ProviderModule_ProvideFeatureToggleInteractorFactory implements Factory<EgaFeatureToggleInteractor> {
  private final EncounterModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public EncounterModule_ProviderModule_ProvideFeatureToggleInteractorFactory(
      EncounterModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public EgaFeatureToggleInteractor get() {
    // The CommunicationProvider is resolved before the module is called. If resolving it fails, no
    // interactor is built.
    return provideFeatureToggleInteractor(module, communicationProvider.get());
  }

  public static EncounterModule_ProviderModule_ProvideFeatureToggleInteractorFactory create(
      EncounterModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new EncounterModule_ProviderModule_ProvideFeatureToggleInteractorFactory(module, communicationProvider);
  }

  public static EgaFeatureToggleInteractor provideFeatureToggleInteractor(
      EncounterModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    // Throws a NullPointerException if the module returns null instead of an interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureToggleInteractor(communicationProvider));
  }
}
