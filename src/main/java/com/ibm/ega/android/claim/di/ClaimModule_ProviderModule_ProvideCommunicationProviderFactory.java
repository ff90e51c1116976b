/*
 * Obtains a CommunicationProvider by passing a ClaimProvider.Configuration to the module's
 * provideCommunicationProvider. The configuration provider is resolved on every get(), and only
 * the module decides whether each call makes a new CommunicationProvider. The static method gives
 * the same result for a configuration already in hand.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.claim.ClaimProvider;
import com.ibm.ega.android.communication.CommunicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClaimModule_ProviderModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final ClaimModule.ProviderModule module;

  private final Provider<ClaimProvider.Configuration> configurationProvider;

  public ClaimModule_ProviderModule_ProvideCommunicationProviderFactory(
      ClaimModule.ProviderModule module,
      Provider<ClaimProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    // Reads the configuration just before the module call, so a provider that returns a new
    // configuration each time leads to a module call with that new value.
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static ClaimModule_ProviderModule_ProvideCommunicationProviderFactory create(
      ClaimModule.ProviderModule module,
      Provider<ClaimProvider.Configuration> configurationProvider) {
    return new ClaimModule_ProviderModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(
      ClaimModule.ProviderModule instance, ClaimProvider.Configuration configuration) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCommunicationProvider(configuration));
  }
}
