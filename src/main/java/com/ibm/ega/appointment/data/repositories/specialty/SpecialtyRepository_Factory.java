/*
 * Builds a SpecialtyRepository from a String-keyed Specialty cache and a specialty network data
 * source. The constructor and create only store both providers; they are resolved inside get(),
 * which passes them to newInstance. The cache comes first here, the reverse of the network-first
 * order AppointmentRepository uses.
 */
package com.ibm.ega.appointment.data.repositories.specialty;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.appointment.models.item.Specialty;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialtyRepository_Factory implements Factory<SpecialtyRepository> {
  private final Provider<Cache<? super String, Specialty>> cacheProvider;

  private final Provider<SpecialtyNetworkDataSource> networkProvider;

  public SpecialtyRepository_Factory(Provider<Cache<? super String, Specialty>> cacheProvider,
      Provider<SpecialtyNetworkDataSource> networkProvider) {
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public SpecialtyRepository get() {
    // The cache provider is resolved before the network provider. Each call yields a fresh
    // repository.
    return newInstance(cacheProvider.get(), networkProvider.get());
  }

  public static SpecialtyRepository_Factory create(
      Provider<Cache<? super String, Specialty>> cacheProvider,
      Provider<SpecialtyNetworkDataSource> networkProvider) {
    return new SpecialtyRepository_Factory(cacheProvider, networkProvider);
  }

  public static SpecialtyRepository newInstance(Cache<? super String, Specialty> cache,
      SpecialtyNetworkDataSource network) {
    return new SpecialtyRepository(cache, network);
  }
}
