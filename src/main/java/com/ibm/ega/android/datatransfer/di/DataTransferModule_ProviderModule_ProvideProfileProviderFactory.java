/*
 * Yields a ProfileProvider built by the stored module from a DataTransferProvider.Configuration,
 * and that Configuration is fetched from its Provider at each get() call.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.datatransfer.DataTransferProvider;
import com.ibm.ega.android.profile.ProfileProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataTransferModule_ProviderModule_ProvideProfileProviderFactory implements Factory<ProfileProvider> {
  private final DataTransferModule.ProviderModule module;

  // Held as a Provider rather than as a Configuration, so the value is fetched only when get()
  // runs and not when the factory is built.
  private final Provider<DataTransferProvider.Configuration> configurationProvider;

  public DataTransferModule_ProviderModule_ProvideProfileProviderFactory(
      DataTransferModule.ProviderModule module,
      Provider<DataTransferProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ProfileProvider get() {
    return provideProfileProvider(module, configurationProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideProfileProviderFactory create(
      DataTransferModule.ProviderModule module,
      Provider<DataTransferProvider.Configuration> configurationProvider) {
    // Only wires the factory together; neither the module nor the Provider is called until get()
    // runs.
    return new DataTransferModule_ProviderModule_ProvideProfileProviderFactory(module, configurationProvider);
  }

  public static ProfileProvider provideProfileProvider(DataTransferModule.ProviderModule instance,
      DataTransferProvider.Configuration configuration) {
    // A null ProfileProvider from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileProvider(configuration));
  }
}
