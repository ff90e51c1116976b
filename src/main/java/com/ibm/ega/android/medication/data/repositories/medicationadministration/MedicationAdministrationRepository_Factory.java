/*
 * Wires a MedicationAdministrationRepository for Dagger from three providers: a String-keyed
 * MedicationAdministration cache, the network data source and the model transformer. The factory
 * keeps only the provider references. get resolves them in cache, network, transformer order on
 * each call and passes the values to newInstance, which hands them unchanged to the repository
 * constructor. create and the public constructor build the same factory.
 */
package com.ibm.ega.android.medication.data.repositories.medicationadministration;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.medication.models.medication.item.MedicationAdministration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationAdministrationRepository_Factory
    implements Factory<MedicationAdministrationRepository> {
  private final Provider<Cache<? super String, MedicationAdministration>> cacheProvider;

  private final Provider<MedicationAdministrationNetworkDataSource> networkProvider;

  /**
   * When this is backed by MedicationAdministrationModelTransformer_Factory, each get returns a
   * new transformer, so repositories from separate calls never share one.
   */
  private final Provider<MedicationAdministrationModelTransformer>
      modelTransformerProvider;

  public MedicationAdministrationRepository_Factory(
      Provider<Cache<? super String, MedicationAdministration>> cacheProvider,
      Provider<MedicationAdministrationNetworkDataSource> networkProvider,
      Provider<MedicationAdministrationModelTransformer>
          modelTransformerProvider) {
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.modelTransformerProvider = modelTransformerProvider;
  }

  @Override
  public MedicationAdministrationRepository get() {
    // All three providers are called afresh here, so two get calls can yield repositories with
    // different caches unless the cache provider is scoped.
    return newInstance(
        cacheProvider.get(), networkProvider.get(), modelTransformerProvider.get());
  }

  public static MedicationAdministrationRepository_Factory create(
      Provider<Cache<? super String, MedicationAdministration>> cacheProvider,
      Provider<MedicationAdministrationNetworkDataSource> networkProvider,
      Provider<MedicationAdministrationModelTransformer>
          modelTransformerProvider) {
    return new MedicationAdministrationRepository_Factory(
        cacheProvider, networkProvider, modelTransformerProvider);
  }

  /**
   * Public static entry for building the repository from ready values; the cache, network,
   * transformer order is positional and must match the constructor.
   */
  public static MedicationAdministrationRepository newInstance(
      Cache<? super String, MedicationAdministration> cache,
      MedicationAdministrationNetworkDataSource network,
      MedicationAdministrationModelTransformer modelTransformer) {
    return new MedicationAdministrationRepository(cache, network, modelTransformer);
  }
}
