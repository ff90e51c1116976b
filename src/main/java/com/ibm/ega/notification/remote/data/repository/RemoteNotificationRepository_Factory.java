/*
 * Provides RemoteNotificationRepository objects to Dagger by combining a
 * RemoteNotificationDataSource with a cache of RemoteNotification items with string keys. Both
 * dependencies are held as providers and resolved only when get runs, then handed to the
 * constructor through newInstance.
 */
package com.ibm.ega.notification.remote.data.repository;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.notification.remote.data.network.RemoteNotificationDataSource;
import com.ibm.ega.notification.remote.model.item.RemoteNotification;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@linkplain Factory factory} for creating {@linkplain RemoteNotificationRepository} instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteNotificationRepository_Factory implements Factory<RemoteNotificationRepository> {
  private final Provider<RemoteNotificationDataSource> networkProvider;

  // The super wildcard lets a cache whose key type is String or any supertype of it be injected
  // here.
  private final Provider<Cache<? super String, RemoteNotification>> cacheProvider;

  public RemoteNotificationRepository_Factory(
      Provider<RemoteNotificationDataSource> networkProvider,
      Provider<Cache<? super String, RemoteNotification>> cacheProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public RemoteNotificationRepository get() {
    // A new repository is created on every call, and whether repositories share one cache depends
    // on the scope of the cache provider.
    return newInstance(networkProvider.get(), cacheProvider.get());
  }

  public static RemoteNotificationRepository_Factory create(
      Provider<RemoteNotificationDataSource> networkProvider,
      Provider<Cache<? super String, RemoteNotification>> cacheProvider) {
    return new RemoteNotificationRepository_Factory(networkProvider, cacheProvider);
  }

  public static RemoteNotificationRepository newInstance(RemoteNotificationDataSource network,
      Cache<? super String, RemoteNotification> cache) {
    return new RemoteNotificationRepository(network, cache);
  }
}
