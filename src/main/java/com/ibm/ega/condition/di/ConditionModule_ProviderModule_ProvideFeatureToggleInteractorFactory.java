/*
 * Supplies an EgaFeatureToggleInteractor for Dagger from the stored ProviderModule and a provider
 * of CommunicationProvider. get() reads a CommunicationProvider and passes both to the static
 * provideFeatureToggleInteractor. That method calls the module method and throws a
 * NullPointerException on a null result. The factory keeps no result, so each get() reaches the
 * module again.
 */
package com.ibm.ega.condition.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.condition.di.ConditionModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConditionModule_ProviderModule_ProvideFeatureToggleInteractorFactory implements Factory<EgaFeatureToggleInteractor> {
  private final ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public ConditionModule_ProviderModule_ProvideFeatureToggleInteractorFactory(ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public EgaFeatureToggleInteractor get() {
    // The CommunicationProvider is read before the module method runs, so a failure in that
    // provider surfaces here before any interactor is made.
    return provideFeatureToggleInteractor(module, communicationProvider.get());
  }

  public static ConditionModule_ProviderModule_ProvideFeatureToggleInteractorFactory create(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new ConditionModule_ProviderModule_ProvideFeatureToggleInteractorFactory(module, communicationProvider);
  }

  public static EgaFeatureToggleInteractor provideFeatureToggleInteractor(ProviderModule module,
      CommunicationProvider communicationProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideFeatureToggleInteractor(communicationProvider));
  }
}
