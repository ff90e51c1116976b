/*
 * Dagger factory for PractitionerRepository, combining a Practitioner cache keyed by String, a
 * practitioner network data source and a model transformer. Each get() resolves all three
 * providers at call time and constructs a new repository through newInstance.
 */
package com.ibm.ega.android.practitioner.data.repositories.practitioner;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.common.ModelTransformer;
import com.ibm.ega.android.communication.models.items.Practitioner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PractitionerRepository_Factory implements Factory<PractitionerRepository> {
  /**
   * The '? super String' key type means any cache whose key type is String or a supertype of it,
   * such as Object or CharSequence, can be bound here; the transformer provider below follows the
   * same rule.
   */
  private final Provider<Cache<? super String, Practitioner>> cacheProvider;

  private final Provider<PractitionerNetworkDataSource> networkProvider;

  private final Provider<ModelTransformer<? super String, Practitioner>> modelTransformerProvider;

  public PractitionerRepository_Factory(
      Provider<Cache<? super String, Practitioner>> cacheProvider,
      Provider<PractitionerNetworkDataSource> networkProvider,
      Provider<ModelTransformer<? super String, Practitioner>> modelTransformerProvider) {
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.modelTransformerProvider = modelTransformerProvider;
  }

  @Override
  public PractitionerRepository get() {
    // Dependencies are resolved in the order cache, network, transformer, which is the repository
    // constructor's parameter order.
    return newInstance(cacheProvider.get(), networkProvider.get(), modelTransformerProvider.get());
  }

  public static PractitionerRepository_Factory create(
      Provider<Cache<? super String, Practitioner>> cacheProvider,
      Provider<PractitionerNetworkDataSource> networkProvider,
      Provider<ModelTransformer<? super String, Practitioner>> modelTransformerProvider) {
    return new PractitionerRepository_Factory(cacheProvider, networkProvider, modelTransformerProvider);
  }

  public static PractitionerRepository newInstance(
      Cache<? super String, Practitioner> cache, PractitionerNetworkDataSource network,
      ModelTransformer<? super String, Practitioner> modelTransformer) {
    return new PractitionerRepository(cache, network, modelTransformer);
  }
}
