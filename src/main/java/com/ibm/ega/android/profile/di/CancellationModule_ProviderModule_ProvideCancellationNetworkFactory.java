/*
 * Creates a `CancellationNetworkDataSource` from a `CommunicationProvider` and a profile URL
 * string by calling the module's `provideCancellationNetwork`. Both inputs come from providers
 * resolved on each `get()`, so the module is asked for a data source on every call. Sharing
 * happens only if the module or the providers return shared objects.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.profile.data.repositories.cancellation.CancellationNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CancellationModule_ProviderModule_ProvideCancellationNetworkFactory implements Factory<CancellationNetworkDataSource> {
  private final CancellationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Any `String` binding can be wired here. The module receives it unchanged as its `profileUrl`
   * argument.
   */
  private final Provider<String> profileUrlProvider;

  public CancellationModule_ProviderModule_ProvideCancellationNetworkFactory(
      CancellationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> profileUrlProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.profileUrlProvider = profileUrlProvider;
  }

  @Override
  public CancellationNetworkDataSource get() {
    // The communication provider is resolved first, then the URL, matching the module method's
    // parameter order.
    return provideCancellationNetwork(module, communicationProvider.get(), profileUrlProvider.get());
  }

  public static CancellationModule_ProviderModule_ProvideCancellationNetworkFactory create(
      CancellationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> profileUrlProvider) {
    return new CancellationModule_ProviderModule_ProvideCancellationNetworkFactory(module, communicationProvider, profileUrlProvider);
  }

  public static CancellationNetworkDataSource provideCancellationNetwork(
      CancellationModule.ProviderModule instance, CommunicationProvider communicationProvider,
      String profileUrl) {
    // Throws a `NullPointerException` if the module returns null, rather than passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideCancellationNetwork(communicationProvider, profileUrl));
  }
}
