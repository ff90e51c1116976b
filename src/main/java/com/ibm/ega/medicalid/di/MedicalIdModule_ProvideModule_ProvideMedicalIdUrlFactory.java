/*
 * Supplies the String bound as the medical-ID URL, taken from the Configuration by the module's
 * provideMedicalIdUrl. The component uses this string when it builds the network data source.
 */
package com.ibm.ega.medicalid.di;

import com.ibm.ega.medicalid.MedicalIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicalIdModule_ProvideModule_ProvideMedicalIdUrlFactory implements Factory<String> {
  private final MedicalIdModule.ProvideModule module;

  private final Provider<MedicalIdProvider.Configuration> configurationProvider;

  public MedicalIdModule_ProvideModule_ProvideMedicalIdUrlFactory(
      MedicalIdModule.ProvideModule module,
      Provider<MedicalIdProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    // The configuration provider wraps one fixed instance, so repeated calls pass the same
    // configuration; the component still caches the resulting string.
    return provideMedicalIdUrl(module, configurationProvider.get());
  }

  public static MedicalIdModule_ProvideModule_ProvideMedicalIdUrlFactory create(
      MedicalIdModule.ProvideModule module,
      Provider<MedicalIdProvider.Configuration> configurationProvider) {
    return new MedicalIdModule_ProvideModule_ProvideMedicalIdUrlFactory(module, configurationProvider);
  }

  public static String provideMedicalIdUrl(MedicalIdModule.ProvideModule instance,
      MedicalIdProvider.Configuration configuration) {
    // A null URL from the module becomes a NullPointerException here, so the data source never
    // gets a missing address.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalIdUrl(configuration));
  }
}
