/*
 * Supplies AppointmentTypeRepository instances by pairing a String-keyed AppointmentType cache
 * with an appointment-type network data source. get() resolves the cache provider first and the
 * network provider second. It then passes both to newInstance, the only caller of the repository
 * constructor. The factory holds no repository of its own, so two get() calls give two
 * repositories.
 */
package com.ibm.ega.appointment.data.repositories.type;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.appointment.models.item.AppointmentType;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentTypeRepository_Factory implements Factory<AppointmentTypeRepository> {
  private final Provider<Cache<? super String, AppointmentType>> cacheProvider;

  private final Provider<AppointmentTypeNetworkDataSource> networkProvider;

  public AppointmentTypeRepository_Factory(
      Provider<Cache<? super String, AppointmentType>> cacheProvider,
      Provider<AppointmentTypeNetworkDataSource> networkProvider) {
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public AppointmentTypeRepository get() {
    // If the cache provider throws, the network provider is never called and no repository is
    // built.
    return newInstance(cacheProvider.get(), networkProvider.get());
  }

  public static AppointmentTypeRepository_Factory create(
      Provider<Cache<? super String, AppointmentType>> cacheProvider,
      Provider<AppointmentTypeNetworkDataSource> networkProvider) {
    return new AppointmentTypeRepository_Factory(cacheProvider, networkProvider);
  }

  public static AppointmentTypeRepository newInstance(Cache<? super String, AppointmentType> cache,
      AppointmentTypeNetworkDataSource network) {
    return new AppointmentTypeRepository(cache, network);
  }
}
