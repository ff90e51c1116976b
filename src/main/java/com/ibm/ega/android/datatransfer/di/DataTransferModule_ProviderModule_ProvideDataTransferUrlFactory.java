/*
 * Produces the data-transfer URL String by passing a resolved DataTransferProvider.Configuration
 * to the stored module's provideDataTransferUrl and rejecting a null result.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.datatransfer.DataTransferProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataTransferModule_ProviderModule_ProvideDataTransferUrlFactory implements Factory<String> {
  private final DataTransferModule.ProviderModule module;

  private final Provider<DataTransferProvider.Configuration> configurationProvider;

  // The constructor does no null checks, so a null module or Provider only fails later, when get()
  // dereferences it.
  public DataTransferModule_ProviderModule_ProvideDataTransferUrlFactory(
      DataTransferModule.ProviderModule module,
      Provider<DataTransferProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    // Each call re-reads the configuration and invokes the module again, because nothing is
    // memoized here.
    return provideDataTransferUrl(module, configurationProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideDataTransferUrlFactory create(
      DataTransferModule.ProviderModule module,
      Provider<DataTransferProvider.Configuration> configurationProvider) {
    return new DataTransferModule_ProviderModule_ProvideDataTransferUrlFactory(module, configurationProvider);
  }

  public static String provideDataTransferUrl(DataTransferModule.ProviderModule instance,
      DataTransferProvider.Configuration configuration) {
    // A null URL from the module is turned into a NullPointerException here rather than being
    // passed on to whatever consumes the String.
    return Preconditions.checkNotNullFromProvides(instance.provideDataTransferUrl(configuration));
  }
}
