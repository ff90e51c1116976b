/*
 * Builds a ProfileProvider from the NotificationProvider.Configuration via the module's
 * provideProfileProvider. create stores the module and provider, get resolves the configuration on
 * each call, and the static proxy calls the module and throws on a null result.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.android.profile.ProfileProvider;
import com.ibm.ega.notification.NotificationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideProfileProviderFactory implements Factory<ProfileProvider> {
  private final NotificationModule.ProviderModule module;

  /**
   * Supplies the configuration used to build the profile provider; it is resolved lazily, once per
   * get call.
   */
  private final Provider<NotificationProvider.Configuration> configurationProvider;

  public NotificationModule_ProviderModule_ProvideProfileProviderFactory(
      NotificationModule.ProviderModule module, Provider<NotificationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ProfileProvider get() {
    // Each get call runs the module method again with the freshly resolved configuration, since
    // nothing is cached here.
    return 
        provideProfileProvider(module, configurationProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideProfileProviderFactory create(
      NotificationModule.ProviderModule module, Provider<NotificationProvider.Configuration> configurationProvider) {
    return new NotificationModule_ProviderModule_ProvideProfileProviderFactory(module, configurationProvider);
  }

  /** Proxies {@link NotificationModule.ProviderModule#provideProfileProvider(NotificationProvider.Configuration)}. */
  public static ProfileProvider provideProfileProvider(
      NotificationModule.ProviderModule instance, NotificationProvider.Configuration configuration) {
    // checkNotNullFromProvides throws NullPointerException if provideProfileProvider returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileProvider(configuration));
  }
}
