/*
 * Creates MedicationFormRepository objects from a provider of a MedicationForm cache and a
 * provider of MedicationFormNetworkDataSource. get() resolves both providers on each call and
 * passes them to newInstance, which calls the repository constructor. create only stores the given
 * providers in a new factory.
 */
package com.ibm.ega.android.medication.data.repositories.form;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.medication.models.form.MedicationForm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationFormRepository_Factory implements Factory<MedicationFormRepository> {
  /**
   * The cache key may be String or any supertype of String, since the field uses "? super String".
   */
  private final Provider<Cache<? super String, MedicationForm>> cacheProvider;

  private final Provider<MedicationFormNetworkDataSource> networkProvider;

  public MedicationFormRepository_Factory(
      Provider<Cache<? super String, MedicationForm>> cacheProvider,
      Provider<MedicationFormNetworkDataSource> networkProvider) {
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public MedicationFormRepository get() {
    return newInstance(cacheProvider.get(), networkProvider.get());
  }

  public static MedicationFormRepository_Factory create(
      Provider<Cache<? super String, MedicationForm>> cacheProvider,
      Provider<MedicationFormNetworkDataSource> networkProvider) {
    return new MedicationFormRepository_Factory(cacheProvider, networkProvider);
  }

  public static MedicationFormRepository newInstance(Cache<? super String, MedicationForm> cache,
      MedicationFormNetworkDataSource network) {
    return new MedicationFormRepository(cache, network);
  }
}
