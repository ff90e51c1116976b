/*
 * Produces the ABDA URL string for Dagger by asking the ProviderModule to derive it from
 * MedicationProvider.Configuration. get fetches the configuration from its provider on each call
 * and passes it with the module to provideAbdaUrl, which invokes the module method and throws if
 * the result is null.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.medication.MedicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideAbdaUrlFactory
    implements Factory<String> {
  private final MedicationModule.ProviderModule module;

  private final Provider<MedicationProvider.Configuration> configurationProvider;

  public MedicationModule_ProviderModule_ProvideAbdaUrlFactory(
      MedicationModule.ProviderModule module,
      Provider<MedicationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    // The configuration is read anew on every call, so the URL reflects whichever configuration
    // the provider returns at that moment.
    return provideAbdaUrl(module, configurationProvider.get());
  }

  public static MedicationModule_ProviderModule_ProvideAbdaUrlFactory create(
      MedicationModule.ProviderModule module,
      Provider<MedicationProvider.Configuration> configurationProvider) {
    return new MedicationModule_ProviderModule_ProvideAbdaUrlFactory(
        module, configurationProvider);
  }

  public static String provideAbdaUrl(
      MedicationModule.ProviderModule instance, MedicationProvider.Configuration configuration) {
    // A null URL stops injection here with a NullPointerException rather than reaching code that
    // would build requests from it.
    return Preconditions.checkNotNullFromProvides(instance.provideAbdaUrl(configuration));
  }
}
