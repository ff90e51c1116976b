/*
 * Supplies a CommunicationProvider by asking the ProviderModule to build one from an
 * EncounterProvider.Configuration. The constructor and create() only store the module and the
 * configuration Provider. get() reads the configuration at call time and passes both to the static
 * provideCommunicationProvider, which rejects a null result.
 */
package com.ibm.ega.encounter.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.encounter.EncounterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EncounterModule_ProviderModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final EncounterModule.ProviderModule module;

  private final Provider<EncounterProvider.Configuration> configurationProvider;

  public EncounterModule_ProviderModule_ProvideCommunicationProviderFactory(EncounterModule.ProviderModule module,
      Provider<EncounterProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    // Each call resolves the configuration again and invokes the module method again. This class
    // keeps no instance, so any single-instance guarantee has to come from scoping outside it.
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  /**
   * Keeps the module and the configuration Provider without resolving either. The configuration is
   * read only when get() runs.
   */
  public static EncounterModule_ProviderModule_ProvideCommunicationProviderFactory create(
      EncounterModule.ProviderModule module,
      Provider<EncounterProvider.Configuration> configurationProvider) {
    return new EncounterModule_ProviderModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(
      EncounterModule.ProviderModule instance, EncounterProvider.Configuration configuration) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideCommunicationProvider(configuration));
  }
}
