/*
 * Supplies a VaccineCodeNetworkDataSource. get() resolves a CommunicationProvider and a String
 * from the injected providers and passes them, in that order, to
 * ImmunizationModule.ProviderModule.provideVaccineCodeNetworkSource through the static helper. The
 * helper is public, so code that already holds both values can call it directly and still get the
 * null check.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.immunization.data.repositories.vaccinecodes.VaccineCodeNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImmunizationModule_ProviderModule_ProvideVaccineCodeNetworkSourceFactory implements Factory<VaccineCodeNetworkDataSource> {
  private final ImmunizationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Its value becomes the module method's String argument. The binding behind it is set outside
   * this class.
   */
  private final Provider<String> urlProvider;

  public ImmunizationModule_ProviderModule_ProvideVaccineCodeNetworkSourceFactory(
      ImmunizationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> urlProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public VaccineCodeNetworkDataSource get() {
    // Both dependencies are looked up again on each call, communicationProvider first.
    return provideVaccineCodeNetworkSource(module, communicationProvider.get(), urlProvider.get());
  }

  public static ImmunizationModule_ProviderModule_ProvideVaccineCodeNetworkSourceFactory create(
      ImmunizationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> urlProvider) {
    return new ImmunizationModule_ProviderModule_ProvideVaccineCodeNetworkSourceFactory(module, communicationProvider, urlProvider);
  }

  public static VaccineCodeNetworkDataSource provideVaccineCodeNetworkSource(
      ImmunizationModule.ProviderModule instance, CommunicationProvider communicationProvider, String urlProvider) {
    // A null data source from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVaccineCodeNetworkSource(communicationProvider, urlProvider));
  }
}
