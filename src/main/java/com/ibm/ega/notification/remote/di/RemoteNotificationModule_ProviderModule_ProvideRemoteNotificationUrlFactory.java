/*
 * Yields the remote notification URL string by handing a Configuration to the ProviderModule's
 * provideRemoteNotificationUrl method. The Configuration is taken from its Provider on each get()
 * call. The static helper wraps the module call, so a null URL raises a NullPointerException
 * instead of being injected.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.notification.remote.RemoteNotificationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationUrlFactory implements Factory<String> {
  private final RemoteNotificationModule.ProviderModule module;

  private final Provider<RemoteNotificationProvider.Configuration> configurationProvider;

  public RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationUrlFactory(
      RemoteNotificationModule.ProviderModule module,
      Provider<RemoteNotificationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    // A fresh Configuration is requested on each call, and the resulting URL is not cached by this
    // factory.
    return provideRemoteNotificationUrl(module, configurationProvider.get());
  }

  public static RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationUrlFactory create(
      RemoteNotificationModule.ProviderModule module,
      Provider<RemoteNotificationProvider.Configuration> configurationProvider) {
    return new RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationUrlFactory(module, configurationProvider);
  }

  public static String provideRemoteNotificationUrl(
      RemoteNotificationModule.ProviderModule instance,
      RemoteNotificationProvider.Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteNotificationUrl(configuration));
  }
}
