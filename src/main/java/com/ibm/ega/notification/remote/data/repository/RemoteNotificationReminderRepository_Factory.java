/*
 * Builds RemoteNotificationReminderRepository objects for Dagger from a network data source and a
 * cache of RemoteNotificationReminder items with string keys. The factory keeps only the two
 * providers; get resolves both and passes them through newInstance to the repository constructor.
 */
package com.ibm.ega.notification.remote.data.repository;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.notification.remote.data.network.RemoteNotificationReminderDataSource;
import com.ibm.ega.notification.remote.model.item.RemoteNotificationReminder;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@linkplain Factory factory} for creating {@linkplain RemoteNotificationReminderRepository} instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteNotificationReminderRepository_Factory implements Factory<RemoteNotificationReminderRepository> {
  private final Provider<RemoteNotificationReminderDataSource> networkProvider;

  // The lower-bounded key wildcard accepts a cache keyed by String or by any supertype such as
  // Object, while its values must be RemoteNotificationReminder.
  private final Provider<Cache<? super String, RemoteNotificationReminder>> cacheProvider;

  public RemoteNotificationReminderRepository_Factory(
      Provider<RemoteNotificationReminderDataSource> networkProvider,
      Provider<Cache<? super String, RemoteNotificationReminder>> cacheProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public RemoteNotificationReminderRepository get() {
    // Resolves the network source before the cache on each call, and every call yields a separate
    // repository, though the cache may be shared if its provider is scoped.
    return newInstance(networkProvider.get(), cacheProvider.get());
  }

  public static RemoteNotificationReminderRepository_Factory create(
      Provider<RemoteNotificationReminderDataSource> networkProvider,
      Provider<Cache<? super String, RemoteNotificationReminder>> cacheProvider) {
    return new RemoteNotificationReminderRepository_Factory(networkProvider, cacheProvider);
  }

  public static RemoteNotificationReminderRepository newInstance(
      RemoteNotificationReminderDataSource network,
      Cache<? super String, RemoteNotificationReminder> cache) {
    return new RemoteNotificationReminderRepository(network, cache);
  }
}
