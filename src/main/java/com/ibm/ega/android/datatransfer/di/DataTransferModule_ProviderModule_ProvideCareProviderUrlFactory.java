/*
 * Supplies the care-provider URL string, which DataTransferModule.ProviderModule derives from a
 * DataTransferProvider.Configuration. The configuration is fetched from its provider on each get()
 * call and passed to the static provide method.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.datatransfer.DataTransferProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataTransferModule_ProviderModule_ProvideCareProviderUrlFactory implements Factory<String> {
  private final DataTransferModule.ProviderModule module;

  private final Provider<DataTransferProvider.Configuration> configurationProvider;

  public DataTransferModule_ProviderModule_ProvideCareProviderUrlFactory(
      DataTransferModule.ProviderModule module,
      Provider<DataTransferProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    return provideCareProviderUrl(module, configurationProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideCareProviderUrlFactory create(
      DataTransferModule.ProviderModule module,
      Provider<DataTransferProvider.Configuration> configurationProvider) {
    return new DataTransferModule_ProviderModule_ProvideCareProviderUrlFactory(module, configurationProvider);
  }

  public static String provideCareProviderUrl(DataTransferModule.ProviderModule instance,
      DataTransferProvider.Configuration configuration) {
    // A null URL from the module becomes a NullPointerException here, so anything injected with
    // this String never sees null.
    return Preconditions.checkNotNullFromProvides(instance.provideCareProviderUrl(configuration));
  }
}
