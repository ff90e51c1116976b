/*
 * Builds the NotificationRepository from a cache of NotificationItem values and a
 * NotificationNetworkDataSource, using the module's provideNotificationRepository method. create
 * stores the module and providers, get resolves the cache and then the network source, and the
 * static proxy calls the module and throws if it returns null.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.notification.data.repository.notification.NotificationNetworkDataSource;
import com.ibm.ega.notification.data.repository.notification.NotificationRepository;
import com.ibm.ega.notification.model.item.NotificationItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final NotificationModule.ProviderModule module;

  /**
   * The key type is a lower-bounded wildcard: a cache keyed by String, or by a supertype such as
   * Object (for example Cache<Object, NotificationItem>), is accepted, because the repository only
   * needs to use String keys.
   */
  private final Provider<Cache<? super String, NotificationItem>> cacheProvider;

  /**
   * Supplies the network source whose type is produced by the network data source factory in this
   * package.
   */
  private final Provider<NotificationNetworkDataSource> networkDataSourceProvider;

  public NotificationModule_ProviderModule_ProvideNotificationRepositoryFactory(
      NotificationModule.ProviderModule module,
      Provider<Cache<? super String, NotificationItem>> cacheProvider,
      Provider<NotificationNetworkDataSource> networkDataSourceProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
  }

  @Override
  public NotificationRepository get() {
    // The cache is resolved before the network data source, following left-to-right argument
    // evaluation; this class keeps neither dependency between calls.
    return 
        provideNotificationRepository(module, cacheProvider.get(), networkDataSourceProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideNotificationRepositoryFactory create(
      NotificationModule.ProviderModule module,
      Provider<Cache<? super String, NotificationItem>> cacheProvider,
      Provider<NotificationNetworkDataSource> networkDataSourceProvider) {
    return new NotificationModule_ProviderModule_ProvideNotificationRepositoryFactory(
        module, cacheProvider, networkDataSourceProvider);
  }

  /** Proxies {@link NotificationModule.ProviderModule#provideNotificationRepository(Cache, NotificationNetworkDataSource)}. */
  public static NotificationRepository provideNotificationRepository(
      NotificationModule.ProviderModule instance,
      Cache<? super String, NotificationItem> cache,
      NotificationNetworkDataSource networkDataSource) {
    // checkNotNullFromProvides turns a null repository from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationRepository(cache, networkDataSource));
  }
}
