/*
 * Supplies RemoteNotificationScheduleRepository objects to Dagger by pairing a
 * RemoteNotificationScheduleDataSource with a cache of RemoteNotificationSchedule items whose keys
 * are strings. The factory holds two providers and asks them for values only when get runs, then
 * passes the results through newInstance in constructor order.
 */
package com.ibm.ega.notification.remote.data.repository;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.notification.remote.data.network.RemoteNotificationScheduleDataSource;
import com.ibm.ega.notification.remote.model.item.RemoteNotificationSchedule;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@linkplain Factory factory} for creating {@linkplain RemoteNotificationScheduleRepository} instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteNotificationScheduleRepository_Factory implements Factory<RemoteNotificationScheduleRepository> {
  private final Provider<RemoteNotificationScheduleDataSource> networkProvider;

  // Because of the super wildcard, a cache keyed by String or by any wider key type, such as
  // Object, fits here.
  private final Provider<Cache<? super String, RemoteNotificationSchedule>> cacheProvider;

  public RemoteNotificationScheduleRepository_Factory(
      Provider<RemoteNotificationScheduleDataSource> networkProvider,
      Provider<Cache<? super String, RemoteNotificationSchedule>> cacheProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public RemoteNotificationScheduleRepository get() {
    // The network source is resolved before the cache, once per call, so every call returns a
    // distinct repository, and whether the cache is shared rests on the provider's scope.
    return newInstance(networkProvider.get(), cacheProvider.get());
  }

  public static RemoteNotificationScheduleRepository_Factory create(
      Provider<RemoteNotificationScheduleDataSource> networkProvider,
      Provider<Cache<? super String, RemoteNotificationSchedule>> cacheProvider) {
    return new RemoteNotificationScheduleRepository_Factory(networkProvider, cacheProvider);
  }

  public static RemoteNotificationScheduleRepository newInstance(
      RemoteNotificationScheduleDataSource network,
      Cache<? super String, RemoteNotificationSchedule> cache) {
    return new RemoteNotificationScheduleRepository(network, cache);
  }
}
