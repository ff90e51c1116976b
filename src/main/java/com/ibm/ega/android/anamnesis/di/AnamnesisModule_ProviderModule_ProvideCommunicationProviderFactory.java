/*
 * Supplies the CommunicationProvider by reading an AnamnesisProvider.Configuration from its
 * provider and handing it to provideCommunicationProvider on the stored ProviderModule. The
 * constructor and create() only save the module and provider. get() does the resolving, and the
 * static method performs the module call.
 */
package com.ibm.ega.android.anamnesis.di;

import com.ibm.ega.android.anamnesis.AnamnesisProvider;
import com.ibm.ega.android.anamnesis.di.AnamnesisModule.ProviderModule;
import com.ibm.ega.android.communication.CommunicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnamnesisModule_ProviderModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final ProviderModule module;

  private final Provider<AnamnesisProvider.Configuration> configurationProvider;

  public AnamnesisModule_ProviderModule_ProvideCommunicationProviderFactory(ProviderModule module,
      Provider<AnamnesisProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    // Each call reads the configuration again and asks the module again, so reuse of a single
    // CommunicationProvider depends on the module method or on outer scoping.
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static AnamnesisModule_ProviderModule_ProvideCommunicationProviderFactory create(
      ProviderModule module,
      Provider<AnamnesisProvider.Configuration> configurationProvider) {
    return new AnamnesisModule_ProviderModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(ProviderModule instance,
      AnamnesisProvider.Configuration configuration) {
    // A null result from the module method triggers a NullPointerException via
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideCommunicationProvider(configuration));
  }
}
