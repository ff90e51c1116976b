/*
 * Supplies a ReasonCodeNetworkDataSource. It resolves a CommunicationProvider and a String from
 * two injected providers and passes both to
 * ImmunizationModule.ProviderModule.provideReasonCodeNetworkSource. The static helper makes the
 * call and the null check, and get() only resolves the arguments first.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.immunization.data.repositories.reasoncode.ReasonCodeNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImmunizationModule_ProviderModule_ProvideReasonCodeNetworkSourceFactory implements Factory<ReasonCodeNetworkDataSource> {
  private final ImmunizationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Supplies the String handed to the module as its second argument. Which String is bound here is
   * decided outside this class.
   */
  private final Provider<String> urlProvider;

  public ImmunizationModule_ProviderModule_ProvideReasonCodeNetworkSourceFactory(
      ImmunizationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> urlProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public ReasonCodeNetworkDataSource get() {
    // Java evaluates arguments left to right, so communicationProvider.get() runs before
    // urlProvider.get(), and both run again on every call.
    return provideReasonCodeNetworkSource(module, communicationProvider.get(), urlProvider.get());
  }

  public static ImmunizationModule_ProviderModule_ProvideReasonCodeNetworkSourceFactory create(
      ImmunizationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> urlProvider) {
    return new ImmunizationModule_ProviderModule_ProvideReasonCodeNetworkSourceFactory(module, communicationProvider, urlProvider);
  }

  /**
   * Here urlProvider is the resolved String value, not a Provider. A null result from the module
   * throws NullPointerException.
   */
  public static ReasonCodeNetworkDataSource provideReasonCodeNetworkSource(ImmunizationModule.ProviderModule instance,
      CommunicationProvider communicationProvider, String urlProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideReasonCodeNetworkSource(communicationProvider, urlProvider));
  }
}
