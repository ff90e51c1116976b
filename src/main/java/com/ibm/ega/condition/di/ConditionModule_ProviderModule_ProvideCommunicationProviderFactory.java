/*
 * Supplies a CommunicationProvider for Dagger. It calls provideCommunicationProvider on the stored
 * ProviderModule with the Configuration read from its provider. get() reads the Configuration on
 * each call and delegates to the static provideCommunicationProvider, which callers that already
 * hold the values can also use directly.
 */
package com.ibm.ega.condition.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.condition.ConditionProvider.Configuration;
import com.ibm.ega.condition.di.ConditionModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConditionModule_ProviderModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  /**
   * The module instance itself is held, not a provider of it, because the provide method is an
   * instance method of ProviderModule.
   */
  private final ProviderModule module;

  private final Provider<Configuration> configurationProvider;

  public ConditionModule_ProviderModule_ProvideCommunicationProviderFactory(ProviderModule module,
      Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static ConditionModule_ProviderModule_ProvideCommunicationProviderFactory create(
      ProviderModule module, Provider<Configuration> configurationProvider) {
    return new ConditionModule_ProviderModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(ProviderModule module,
      Configuration configuration) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideCommunicationProvider(configuration));
  }
}
