/*
 * Hands out the ProviderModule's Cache of RemoteNotificationReminder values, keyed by String or a
 * supertype of it. The module is its only input. Each get() calls
 * provideRemoteNotificationReminderCache again, so any sharing of one cache instance rests on the
 * module, not on this factory.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.notification.remote.model.item.RemoteNotificationReminder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationReminderCacheFactory implements Factory<Cache<? super String, RemoteNotificationReminder>> {
  private final RemoteNotificationModule.ProviderModule module;

  public RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationReminderCacheFactory(RemoteNotificationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, RemoteNotificationReminder> get() {
    return provideRemoteNotificationReminderCache(module);
  }

  /**
   * create takes only the module, because the cache needs no other dependency.
   */
  public static RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationReminderCacheFactory create(RemoteNotificationModule.ProviderModule module) {
    return new RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationReminderCacheFactory(module);
  }

  public static Cache<? super String, RemoteNotificationReminder> provideRemoteNotificationReminderCache(
      RemoteNotificationModule.ProviderModule module) {
    // A null cache from the module causes a NullPointerException here instead of being injected.
    return Preconditions.<Cache<? super String, RemoteNotificationReminder>>checkNotNullFromProvides(module.provideRemoteNotificationReminderCache());
  }
}
