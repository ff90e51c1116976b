/*
 * Supplies the anamnesis URL String by resolving an AnamnesisProvider.Configuration and passing it
 * to provideAnamnesisUrl on the stored ProviderModule. get() is the only place the configuration
 * is read. The static provideAnamnesisUrl wraps the module call in a null check.
 */
package com.ibm.ega.android.anamnesis.di;

import com.ibm.ega.android.anamnesis.AnamnesisProvider;
import com.ibm.ega.android.anamnesis.di.AnamnesisModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnamnesisModule_ProviderModule_ProvideAnamnesisUrlFactory implements Factory<String> {
  private final ProviderModule module;

  private final Provider<AnamnesisProvider.Configuration> configurationProvider;

  public AnamnesisModule_ProviderModule_ProvideAnamnesisUrlFactory(ProviderModule module,
      Provider<AnamnesisProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    return provideAnamnesisUrl(module, configurationProvider.get());
  }

  public static AnamnesisModule_ProviderModule_ProvideAnamnesisUrlFactory create(
      ProviderModule module,
      Provider<AnamnesisProvider.Configuration> configurationProvider) {
    return new AnamnesisModule_ProviderModule_ProvideAnamnesisUrlFactory(module, configurationProvider);
  }

  public static String provideAnamnesisUrl(ProviderModule instance,
      AnamnesisProvider.Configuration configuration) {
    // A null URL from the module method ends in a NullPointerException here rather than being
    // handed on as the binding's value.
    return Preconditions.checkNotNullFromProvides(instance.provideAnamnesisUrl(configuration));
  }
}
