/*
 * Turns a CommunicationProvider into an EgaFeatureToggleInteractor through
 * ProviderModule.provideFeatureToggleInteractor. The communication provider is fetched on each
 * get() and then handed, with the module, to the static method. That method runs the module call
 * and null-checks the interactor. The result has the type AppointmentRepository_Factory takes for
 * its toggleInteractorProvider.
 */
package com.ibm.ega.appointment.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.appointment.di.AppointmentModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppointmentModule_ProviderModule_ProvideFeatureToggleInteractorFactory implements Factory<EgaFeatureToggleInteractor> {
  private final ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public AppointmentModule_ProviderModule_ProvideFeatureToggleInteractorFactory(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public EgaFeatureToggleInteractor get() {
    // Resolving the communication provider here, not in the constructor, means creating this
    // factory has no side effects on the communication binding.
    return provideFeatureToggleInteractor(module, communicationProvider.get());
  }

  public static AppointmentModule_ProviderModule_ProvideFeatureToggleInteractorFactory create(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new AppointmentModule_ProviderModule_ProvideFeatureToggleInteractorFactory(module, communicationProvider);
  }

  public static EgaFeatureToggleInteractor provideFeatureToggleInteractor(ProviderModule instance,
      CommunicationProvider communicationProvider) {
    // NullPointerException is thrown here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureToggleInteractor(communicationProvider));
  }
}
