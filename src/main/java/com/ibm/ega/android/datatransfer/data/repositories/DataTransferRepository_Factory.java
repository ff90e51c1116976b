/*
 * Builds a DataTransferRepository from four providers: a network data source, a String-keyed cache
 * of single DataTransferState values, a create data source, and a String-keyed cache of state
 * lists. Each get() resolves all four in constructor order and returns a new repository. create()
 * only stores the providers, so nothing is resolved until get() is called.
 */
package com.ibm.ega.android.datatransfer.data.repositories;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.datatransfer.models.DataTransferState;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class DataTransferRepository_Factory implements Factory<DataTransferRepository> {
  private final Provider<DataTransferNetworkDataSource> networkProvider;

  private final Provider<Cache<? super String, DataTransferState>> cacheProvider;

  private final Provider<DataTransferCreateDataSource> createDataSourceProvider;

  /**
   * This is separate from cacheProvider. This cache stores a list of states under each String key,
   * while the other stores one state per key.
   */
  private final Provider<Cache<? super String, List<DataTransferState>>> cacheListWithFilterProvider;

  public DataTransferRepository_Factory(
      Provider<DataTransferNetworkDataSource> networkProvider,
      Provider<Cache<? super String, DataTransferState>> cacheProvider,
      Provider<DataTransferCreateDataSource> createDataSourceProvider,
      Provider<Cache<? super String, List<DataTransferState>>> cacheListWithFilterProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.createDataSourceProvider = createDataSourceProvider;
    this.cacheListWithFilterProvider = cacheListWithFilterProvider;
  }

  @Override
  public DataTransferRepository get() {
    // The argument order matches the repository constructor. Each argument has a distinct type, so
    // swapping any two of them, including the two caches, would not compile.
    return newInstance(
        networkProvider.get(),
        cacheProvider.get(),
        createDataSourceProvider.get(),
        cacheListWithFilterProvider.get());
  }

  public static DataTransferRepository_Factory create(
      Provider<DataTransferNetworkDataSource> networkProvider,
      Provider<Cache<? super String, DataTransferState>> cacheProvider,
      Provider<DataTransferCreateDataSource> createDataSourceProvider,
      Provider<Cache<? super String, List<DataTransferState>>> cacheListWithFilterProvider) {
    return new DataTransferRepository_Factory(
        networkProvider, cacheProvider, createDataSourceProvider, cacheListWithFilterProvider);
  }

  public static DataTransferRepository newInstance(
      DataTransferNetworkDataSource network,
      Cache<? super String, DataTransferState> cache,
      DataTransferCreateDataSource createDataSource,
      Cache<? super String, List<DataTransferState>> cacheListWithFilter) {
    return new DataTransferRepository(
        network, cache, createDataSource, cacheListWithFilter);
  }
}
