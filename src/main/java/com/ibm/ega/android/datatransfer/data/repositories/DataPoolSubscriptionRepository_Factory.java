/*
 * Builds a DataPoolSubscriptionRepository from two providers: a network data source and a cache
 * keyed by DataPool. get() resolves both providers at call time, in that order, and makes a new
 * repository on each call. Any sharing comes only from how the providers passed to create() cache
 * their values.
 */
package com.ibm.ega.android.datatransfer.data.repositories;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.models.items.DataPool;
import com.ibm.ega.android.datatransfer.models.DataPoolSubscription;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataPoolSubscriptionRepository_Factory implements Factory<DataPoolSubscriptionRepository> {
  private final Provider<DataPoolSubscriptionNetworkDataSource> networkProvider;

  /**
   * The wildcard key type accepts a cache keyed by DataPool or by any supertype of it.
   */
  private final Provider<Cache<? super DataPool, DataPoolSubscription>> cacheProvider;

  public DataPoolSubscriptionRepository_Factory(
      Provider<DataPoolSubscriptionNetworkDataSource> networkProvider,
      Provider<Cache<? super DataPool, DataPoolSubscription>> cacheProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DataPoolSubscriptionRepository get() {
    return newInstance(networkProvider.get(), cacheProvider.get());
  }

  public static DataPoolSubscriptionRepository_Factory create(
      Provider<DataPoolSubscriptionNetworkDataSource> networkProvider,
      Provider<Cache<? super DataPool, DataPoolSubscription>> cacheProvider) {
    return new DataPoolSubscriptionRepository_Factory(networkProvider, cacheProvider);
  }

  public static DataPoolSubscriptionRepository newInstance(
      DataPoolSubscriptionNetworkDataSource network,
      Cache<? super DataPool, DataPoolSubscription> cache) {
    return new DataPoolSubscriptionRepository(network, cache);
  }
}
