/*
 * Exposes the ProviderModule's Cache of RemoteNotification values as a factory with no
 * dependencies other than the module. The cache key type is String or any supertype of it. Each
 * get() asks the module again and rejects a null cache.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.notification.remote.model.item.RemoteNotification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationCacheFactory implements Factory<Cache<? super String, RemoteNotification>> {
  private final RemoteNotificationModule.ProviderModule module;

  public RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationCacheFactory(RemoteNotificationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, RemoteNotification> get() {
    // No instance is held, so whether calls share one cache rests on the module's
    // provideRemoteNotificationCache.
    return provideRemoteNotificationCache(module);
  }

  public static RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationCacheFactory create(RemoteNotificationModule.ProviderModule module) {
    return new RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationCacheFactory(module);
  }

  public static Cache<? super String, RemoteNotification> provideRemoteNotificationCache(
      RemoteNotificationModule.ProviderModule module) {
    // The explicit type witness fixes the checked type to the wildcard cache type of this factory.
    // A null from the module throws instead of being returned.
    return Preconditions.<Cache<? super String, RemoteNotification>>checkNotNullFromProvides(module.provideRemoteNotificationCache());
  }
}
