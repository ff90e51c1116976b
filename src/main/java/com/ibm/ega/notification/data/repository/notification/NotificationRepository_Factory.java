/*
 * Dagger factory that builds a NotificationRepository from a notification item cache and a
 * NotificationNetworkDataSource, each taken from a provider.
 */
package com.ibm.ega.notification.data.repository.notification;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.notification.model.item.NotificationItem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  /**
   * The lower-bounded wildcard key lets any cache keyed by String or by a supertype of String be
   * injected.
   */
  private final Provider<Cache<? super String, NotificationItem>> cacheProvider;

  private final Provider<NotificationNetworkDataSource> networkDataSourceProvider;

  public NotificationRepository_Factory(
      Provider<Cache<? super String, NotificationItem>> cacheProvider,
      Provider<NotificationNetworkDataSource> networkDataSourceProvider) {
    this.cacheProvider = cacheProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
  }

  /**
   * Resolves both providers on each call and constructs a new repository; reuse comes only from a
   * caching wrapper around this factory.
   */
  @Override
  public NotificationRepository get() {
    return newInstance(cacheProvider.get(), networkDataSourceProvider.get());
  }

  public static NotificationRepository_Factory create(
      Provider<Cache<? super String, NotificationItem>> cacheProvider,
      Provider<NotificationNetworkDataSource> networkDataSourceProvider) {
    return new NotificationRepository_Factory(cacheProvider, networkDataSourceProvider);
  }

  /**
   * Builds a repository straight from ready instances; get uses it, and so can callers that
   * already hold both parts.
   */
  public static NotificationRepository newInstance(
      Cache<? super String, NotificationItem> cache,
      NotificationNetworkDataSource networkDataSource) {
    return new NotificationRepository(cache, networkDataSource);
  }
}
