/*
 * Dagger factory that obtains an AlarmManager from NotificationModule.ProviderModule, using the
 * NotificationProvider.Configuration resolved from its provider.
 */
package com.ibm.ega.notification.di;

import android.app.AlarmManager;

import com.ibm.ega.notification.NotificationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final NotificationModule.ProviderModule module;

  private final Provider<NotificationProvider.Configuration> configurationProvider;

  public NotificationModule_ProviderModule_ProvideAlarmManagerFactory(NotificationModule.ProviderModule module,
      Provider<NotificationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Not cached: each call resolves the configuration and asks the module again, and the component
   * uses this factory without a DoubleCheck wrapper.
   */
  @Override
  public AlarmManager get() {
    return provideAlarmManager(module, configurationProvider.get());
  }

  /**
   * Only stores its arguments; the module is not called until get.
   */
  public static NotificationModule_ProviderModule_ProvideAlarmManagerFactory create(
      NotificationModule.ProviderModule module,
      Provider<NotificationProvider.Configuration> configurationProvider) {
    return new NotificationModule_ProviderModule_ProvideAlarmManagerFactory(module, configurationProvider);
  }

  /**
   * A null return from the module method is turned into a NullPointerException here rather than
   * being injected.
   */
  public static AlarmManager provideAlarmManager(NotificationModule.ProviderModule instance,
      NotificationProvider.Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmManager(configuration));
  }
}
