/*
 * Resolves a DataTransferProvider.Configuration and asks the stored module for the profile URL
 * String it derives from it, returning that String only when it is non-null.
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
public final class DataTransferModule_ProviderModule_ProvideProfileUrlFactory implements Factory<String> {
  // The module's provideProfileUrl does the actual derivation; this class adds only the Provider
  // lookup and the null check.
  private final DataTransferModule.ProviderModule module;

  private final Provider<DataTransferProvider.Configuration> configurationProvider;

  public DataTransferModule_ProviderModule_ProvideProfileUrlFactory(
      DataTransferModule.ProviderModule module,
      Provider<DataTransferProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    return provideProfileUrl(module, configurationProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideProfileUrlFactory create(
      DataTransferModule.ProviderModule module,
      Provider<DataTransferProvider.Configuration> configurationProvider) {
    return new DataTransferModule_ProviderModule_ProvideProfileUrlFactory(module, configurationProvider);
  }

  public static String provideProfileUrl(DataTransferModule.ProviderModule instance,
      DataTransferProvider.Configuration configuration) {
    // Only null is rejected, with a NullPointerException; the content of the String is not
    // checked.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileUrl(configuration));
  }
}
