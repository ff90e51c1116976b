/*
 * Exposes the ProviderModule's Cache of RemoteNotificationSchedule values, keyed by String or a
 * supertype of it, with the module as its only input. Each get() calls
 * provideRemoteNotificationScheduleCache again, so whether callers share one cache depends on the
 * module rather than on this factory.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.notification.remote.model.item.RemoteNotificationSchedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleCacheFactory implements Factory<Cache<? super String, RemoteNotificationSchedule>> {
  private final RemoteNotificationModule.ProviderModule module;

  public RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleCacheFactory(RemoteNotificationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, RemoteNotificationSchedule> get() {
    return provideRemoteNotificationScheduleCache(module);
  }

  /**
   * create needs only the module, because the cache has no other dependency.
   */
  public static RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleCacheFactory create(RemoteNotificationModule.ProviderModule module) {
    return new RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleCacheFactory(module);
  }

  public static Cache<? super String, RemoteNotificationSchedule> provideRemoteNotificationScheduleCache(
      RemoteNotificationModule.ProviderModule module) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so a
    // null cache is never injected.
    return Preconditions.<Cache<? super String, RemoteNotificationSchedule>>checkNotNullFromProvides(module.provideRemoteNotificationScheduleCache());
  }
}
