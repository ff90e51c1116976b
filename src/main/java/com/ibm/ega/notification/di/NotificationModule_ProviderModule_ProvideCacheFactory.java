/*
 * Dagger factory that obtains the notification item cache from NotificationModule.ProviderModule,
 * which needs no other dependency.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.notification.model.item.NotificationItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationModule_ProviderModule_ProvideCacheFactory implements Factory<Cache<? super String, NotificationItem>> {
  private final NotificationModule.ProviderModule module;

  public NotificationModule_ProviderModule_ProvideCacheFactory(NotificationModule.ProviderModule module) {
    this.module = module;
  }

  /**
   * Calls the module on every get; the component wraps this factory in DoubleCheck so one cache is
   * shared.
   */
  @Override
  public Cache<? super String, NotificationItem> get() {
    return provideCache(module);
  }

  public static NotificationModule_ProviderModule_ProvideCacheFactory create(NotificationModule.ProviderModule module) {
    return new NotificationModule_ProviderModule_ProvideCacheFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns no cache.
   */
  public static Cache<? super String, NotificationItem> provideCache(NotificationModule.ProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCache());
  }
}
