/*
 * Obtains a CommunicationProvider by passing the configuration from its provider to the module's
 * provideCommunicationProvider method. get() resolves the configuration and calls the static
 * helper, which rejects a null result. Nothing is cached here, so callers that need one shared
 * instance must wrap this factory in a caching provider.
 */
package com.ibm.ega.medicalcase.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.medicalcase.MedicalCaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicalCaseModule_ProviderModule_ProvideCommunicationProviderFactory
    implements Factory<CommunicationProvider> {
  private final MedicalCaseModule.ProviderModule module;

  private final Provider<MedicalCaseProvider.Configuration> configurationProvider;

  public MedicalCaseModule_ProviderModule_ProvideCommunicationProviderFactory(
      MedicalCaseModule.ProviderModule module,
      Provider<MedicalCaseProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static MedicalCaseModule_ProviderModule_ProvideCommunicationProviderFactory create(
      MedicalCaseModule.ProviderModule module,
      Provider<MedicalCaseProvider.Configuration> configurationProvider) {
    return new MedicalCaseModule_ProviderModule_ProvideCommunicationProviderFactory(
        module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(
      MedicalCaseModule.ProviderModule instance, MedicalCaseProvider.Configuration configuration) {
    // A null from the module method throws here instead of reaching the converters and data
    // sources that depend on it.
    return Preconditions.checkNotNullFromProvides(instance.provideCommunicationProvider(configuration));
  }
}
