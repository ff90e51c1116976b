/*
 * Wires a MedicationForMedicationPlanRepository for Dagger from three providers: a String-keyed
 * MedicationForMedicationPlan cache, the plan network data source and the model transformer. The
 * factory holds only the provider references. get resolves them in cache, network, transformer
 * order on each call and passes the values to newInstance, which forwards them unchanged to the
 * repository constructor. create and the public constructor produce the same factory.
 */
package com.ibm.ega.android.medication.data.repositories.medicationplan;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationForMedicationPlanRepository_Factory
    implements Factory<MedicationForMedicationPlanRepository> {
  private final Provider<Cache<? super String, MedicationForMedicationPlan>> cacheProvider;

  private final Provider<MedicationForMedicationPlanNetworkDataSource> networkProvider;

  /**
   * When backed by MedicationForMedicationPlanModelTransformer_Factory, every get yields a new
   * transformer, so repositories from separate calls don't share one.
   */
  private final Provider<MedicationForMedicationPlanModelTransformer>
      modelTransformerProvider;

  public MedicationForMedicationPlanRepository_Factory(
      Provider<Cache<? super String, MedicationForMedicationPlan>> cacheProvider,
      Provider<MedicationForMedicationPlanNetworkDataSource> networkProvider,
      Provider<MedicationForMedicationPlanModelTransformer>
          modelTransformerProvider) {
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.modelTransformerProvider = modelTransformerProvider;
  }

  @Override
  public MedicationForMedicationPlanRepository get() {
    // Each call re-asks every provider, so whether repositories share a cache or data source is
    // decided by the providers' scoping, not here.
    return newInstance(
        cacheProvider.get(), networkProvider.get(), modelTransformerProvider.get());
  }

  public static MedicationForMedicationPlanRepository_Factory create(
      Provider<Cache<? super String, MedicationForMedicationPlan>> cacheProvider,
      Provider<MedicationForMedicationPlanNetworkDataSource> networkProvider,
      Provider<MedicationForMedicationPlanModelTransformer> modelTransformerProvider) {
    return new MedicationForMedicationPlanRepository_Factory(
        cacheProvider, networkProvider, modelTransformerProvider);
  }

  /**
   * Static so callers holding the three values can build the repository without providers;
   * arguments are positional and must keep the constructor's cache, network, transformer order.
   */
  public static MedicationForMedicationPlanRepository newInstance(
      Cache<? super String, MedicationForMedicationPlan> cache,
      MedicationForMedicationPlanNetworkDataSource network,
      MedicationForMedicationPlanModelTransformer modelTransformer) {
    return new MedicationForMedicationPlanRepository(cache, network, modelTransformer);
  }
}
