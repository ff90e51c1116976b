/*
 * Builds ProcedureRepository objects from a network data source and two caches, one for single
 * Procedure items and one for ProceduresByEncounter groups. get() resolves the three providers in
 * that order and passes the results to newInstance, which calls the repository constructor.
 * Nothing is cached in this class.
 */
package com.ibm.ega.android.procedure.data.repositories.procedure;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.procedure.models.item.Procedure;
import com.ibm.ega.android.procedure.models.item.ProceduresByEncounter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcedureRepository_Factory implements Factory<ProcedureRepository> {
  private final Provider<ProcedureNetworkDataSource> networkProvider;

  /**
   * Both cache providers accept any Cache whose key type is String or a supertype of it, such as
   * Object.
   */
  private final Provider<Cache<? super String, Procedure>> cacheProvider;

  private final Provider<Cache<? super String, ProceduresByEncounter>> encounterCacheProvider;

  public ProcedureRepository_Factory(Provider<ProcedureNetworkDataSource> networkProvider,
      Provider<Cache<? super String, Procedure>> cacheProvider,
      Provider<Cache<? super String, ProceduresByEncounter>> encounterCacheProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.encounterCacheProvider = encounterCacheProvider;
  }

  @Override
  public ProcedureRepository get() {
    return newInstance(networkProvider.get(), cacheProvider.get(), encounterCacheProvider.get());
  }

  public static ProcedureRepository_Factory create(
      Provider<ProcedureNetworkDataSource> networkProvider,
      Provider<Cache<? super String, Procedure>> cacheProvider,
      Provider<Cache<? super String, ProceduresByEncounter>> encounterCacheProvider) {
    return new ProcedureRepository_Factory(networkProvider, cacheProvider, encounterCacheProvider);
  }

  /**
   * Direct construction path. The caches are passed in the same order the repository constructor
   * takes: network, item cache, encounter cache.
   */
  public static ProcedureRepository newInstance(ProcedureNetworkDataSource network,
      Cache<? super String, Procedure> cache,
      Cache<? super String, ProceduresByEncounter> encounterCache) {
    return new ProcedureRepository(network, cache, encounterCache);
  }
}
