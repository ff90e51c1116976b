/*
 * Creates AbdaMedicationRepository objects from a provider of an AbdaMedication cache and a
 * provider of AbdaMedicationNetworkDataSource. get() resolves both providers on every call and
 * forwards the results to newInstance, which is the one place here that calls the repository
 * constructor. create only wraps the providers in a new factory.
 */
package com.ibm.ega.android.medication.data.repositories.abda;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.medication.models.abda.AbdaMedication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbdaMedicationRepository_Factory implements Factory<AbdaMedicationRepository> {
  /**
   * The key type is "? super String", so a cache keyed by String or by a supertype such as Object
   * fits here.
   */
  private final Provider<Cache<? super String, AbdaMedication>> cacheProvider;

  private final Provider<AbdaMedicationNetworkDataSource> networkProvider;

  public AbdaMedicationRepository_Factory(
      Provider<Cache<? super String, AbdaMedication>> cacheProvider,
      Provider<AbdaMedicationNetworkDataSource> networkProvider) {
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public AbdaMedicationRepository get() {
    return newInstance(cacheProvider.get(), networkProvider.get());
  }

  public static AbdaMedicationRepository_Factory create(
      Provider<Cache<? super String, AbdaMedication>> cacheProvider,
      Provider<AbdaMedicationNetworkDataSource> networkProvider) {
    return new AbdaMedicationRepository_Factory(cacheProvider, networkProvider);
  }

  public static AbdaMedicationRepository newInstance(
      Cache<? super String, AbdaMedication> cache, AbdaMedicationNetworkDataSource network) {
    return new AbdaMedicationRepository(cache, network);
  }
}
