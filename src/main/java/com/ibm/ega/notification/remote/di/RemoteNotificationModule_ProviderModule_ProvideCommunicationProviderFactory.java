/*
 * Supplies the CommunicationProvider by reading the configuration from its provider and passing it
 * to the module's provideCommunicationProvider. get() and the static helper both follow that one
 * path. The factory keeps no instance itself; the component wraps it in DoubleCheck so the module
 * is asked only once.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.notification.remote.RemoteNotificationProvider;
import com.ibm.ega.notification.remote.di.RemoteNotificationModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteNotificationModule_ProviderModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final ProviderModule module;

  private final Provider<RemoteNotificationProvider.Configuration> configurationProvider;

  public RemoteNotificationModule_ProviderModule_ProvideCommunicationProviderFactory(
      ProviderModule module,
      Provider<RemoteNotificationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    // The configuration is fetched when get() runs, not when the factory is created.
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static RemoteNotificationModule_ProviderModule_ProvideCommunicationProviderFactory create(
      ProviderModule module,
      Provider<RemoteNotificationProvider.Configuration> configurationProvider) {
    return new RemoteNotificationModule_ProviderModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(ProviderModule instance,
      RemoteNotificationProvider.Configuration configuration) {
    // If the module returns null, this throws a NullPointerException instead of letting null into
    // the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideCommunicationProvider(configuration));
  }
}
