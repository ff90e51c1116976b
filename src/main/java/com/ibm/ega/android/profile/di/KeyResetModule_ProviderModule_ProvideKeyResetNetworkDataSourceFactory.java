/*
 * Supplies a KeyResetNetworkDataSource by resolving a CommunicationProvider and a profile URL
 * string from their providers and handing both to KeyResetModule.ProviderModule through the static
 * provideKeyResetNetworkDataSource.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.profile.data.repositories.keyreset.KeyResetNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KeyResetModule_ProviderModule_ProvideKeyResetNetworkDataSourceFactory implements Factory<KeyResetNetworkDataSource> {
  private final KeyResetModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * The String comes from whichever binding the component wires to this parameter; this class
   * neither validates nor transforms it.
   */
  private final Provider<String> profileUrlProvider;

  public KeyResetModule_ProviderModule_ProvideKeyResetNetworkDataSourceFactory(
      KeyResetModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> profileUrlProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.profileUrlProvider = profileUrlProvider;
  }

  @Override
  public KeyResetNetworkDataSource get() {
    // Both providers are queried on every call, communication first and then the URL, and no
    // result is kept between calls.
    return provideKeyResetNetworkDataSource(module, communicationProvider.get(), profileUrlProvider.get());
  }

  public static KeyResetModule_ProviderModule_ProvideKeyResetNetworkDataSourceFactory create(
      KeyResetModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> profileUrlProvider) {
    return new KeyResetModule_ProviderModule_ProvideKeyResetNetworkDataSourceFactory(module, communicationProvider, profileUrlProvider);
  }

  public static KeyResetNetworkDataSource provideKeyResetNetworkDataSource(
      KeyResetModule.ProviderModule instance,
      CommunicationProvider communicationProvider,
      String profileUrl) {
    // A null from the module's provides method becomes a NullPointerException via
    // checkNotNullFromProvides instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideKeyResetNetworkDataSource(communicationProvider, profileUrl));
  }
}
