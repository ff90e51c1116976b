/*
 * Supplies a ProfileProvider by taking a RemoteNotificationProvider.Configuration from its
 * provider and passing it to the ProviderModule's provideProfileProvider method. Each get() call
 * repeats this whole path. If the module returns null, the call throws instead of handing the null
 * on.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.android.profile.ProfileProvider;
import com.ibm.ega.notification.remote.RemoteNotificationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteNotificationModule_ProviderModule_ProvideProfileProviderFactory implements Factory<ProfileProvider> {
  private final RemoteNotificationModule.ProviderModule module;

  private final Provider<RemoteNotificationProvider.Configuration> configurationProvider;

  public RemoteNotificationModule_ProviderModule_ProvideProfileProviderFactory(RemoteNotificationModule.ProviderModule module, Provider<RemoteNotificationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ProfileProvider get() {
    // The configuration is fetched again on every call, so this factory caches neither the
    // configuration nor the ProfileProvider built from it.
    return provideProfileProvider(module, configurationProvider.get());
  }

  public static RemoteNotificationModule_ProviderModule_ProvideProfileProviderFactory create(RemoteNotificationModule.ProviderModule module, Provider<RemoteNotificationProvider.Configuration> configurationProvider) {
    return new RemoteNotificationModule_ProviderModule_ProvideProfileProviderFactory(module, configurationProvider);
  }

  /**
   * This is static so a caller that already holds a Configuration can build the ProfileProvider
   * without a factory instance.
   */
  public static ProfileProvider provideProfileProvider(RemoteNotificationModule.ProviderModule module,
      RemoteNotificationProvider.Configuration configuration) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideProfileProvider(configuration));
  }
}
