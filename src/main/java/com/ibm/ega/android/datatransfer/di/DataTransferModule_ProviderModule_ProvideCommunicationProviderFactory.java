/*
 * Supplies a CommunicationProvider that DataTransferModule.ProviderModule builds from a
 * DataTransferProvider.Configuration. Several other factories in this package take a
 * Provider<CommunicationProvider>, so their data sources, converters and body parsers can draw on
 * this binding. get() resolves the configuration on each call and delegates to the static provide
 * method.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.datatransfer.DataTransferProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataTransferModule_ProviderModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final DataTransferModule.ProviderModule module;

  private final Provider<DataTransferProvider.Configuration> configurationProvider;

  public DataTransferModule_ProviderModule_ProvideCommunicationProviderFactory(
      DataTransferModule.ProviderModule module,
      Provider<DataTransferProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    // The module method runs once per get() call. Whether consumers share one
    // CommunicationProvider depends on scoping outside this class.
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideCommunicationProviderFactory create(
      DataTransferModule.ProviderModule module,
      Provider<DataTransferProvider.Configuration> configurationProvider) {
    return new DataTransferModule_ProviderModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(
      DataTransferModule.ProviderModule instance, DataTransferProvider.Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommunicationProvider(configuration));
  }
}
