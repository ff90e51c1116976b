/*
 * Supplies the CommunicationProvider binding by reading the Configuration from its provider and
 * passing it to the module's provideCommunicationProvider. The static method holds the actual call
 * and null check, so get and any direct caller share the same path.
 */
package com.ibm.ega.medicalid.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.medicalid.MedicalIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicalIdModule_ProvideModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final MedicalIdModule.ProvideModule module;

  private final Provider<MedicalIdProvider.Configuration> configurationProvider;

  public MedicalIdModule_ProvideModule_ProvideCommunicationProviderFactory(
      MedicalIdModule.ProvideModule module,
      Provider<MedicalIdProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    // The configuration is read on each call; caching the result happens outside, in the
    // component's DoubleCheck wrapper.
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static MedicalIdModule_ProvideModule_ProvideCommunicationProviderFactory create(
      MedicalIdModule.ProvideModule module,
      Provider<MedicalIdProvider.Configuration> configurationProvider) {
    return new MedicalIdModule_ProvideModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(
      MedicalIdModule.ProvideModule instance, MedicalIdProvider.Configuration configuration) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so the
    // binding can never hold a null communication provider.
    return Preconditions.checkNotNullFromProvides(instance.provideCommunicationProvider(configuration));
  }
}
