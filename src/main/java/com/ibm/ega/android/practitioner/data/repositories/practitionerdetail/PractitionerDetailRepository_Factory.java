/*
 * Dagger factory for PractitionerDetailRepository, built from a detail network data source, a
 * PractitionerDetailModelTransformer and a PractitionerDetail cache keyed by String. The providers
 * are stored unread; each get() resolves all three and passes them to newInstance, which
 * constructs a fresh repository.
 */
package com.ibm.ega.android.practitioner.data.repositories.practitionerdetail;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.practitioner.models.item.PractitionerDetail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PractitionerDetailRepository_Factory implements Factory<PractitionerDetailRepository> {
  private final Provider<PractitionerDetailNetworkDataSource> networkProvider;

  private final Provider<PractitionerDetailModelTransformer> practitionerDetailModelTransformerProvider;

  /**
   * The cache accepts any key type that String can be passed as, such as Object or CharSequence.
   */
  private final Provider<Cache<? super String, PractitionerDetail>> cacheProvider;

  public PractitionerDetailRepository_Factory(
      Provider<PractitionerDetailNetworkDataSource> networkProvider,
      Provider<PractitionerDetailModelTransformer> practitionerDetailModelTransformerProvider,
      Provider<Cache<? super String, PractitionerDetail>> cacheProvider) {
    this.networkProvider = networkProvider;
    this.practitionerDetailModelTransformerProvider = practitionerDetailModelTransformerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PractitionerDetailRepository get() {
    // Argument order here is network, transformer, cache, unlike PractitionerRepository_Factory,
    // which takes the cache first; swapping the network and cache arguments fails to compile
    // because their types differ.
    return newInstance(networkProvider.get(), practitionerDetailModelTransformerProvider.get(), cacheProvider.get());
  }

  public static PractitionerDetailRepository_Factory create(
      Provider<PractitionerDetailNetworkDataSource> networkProvider,
      Provider<PractitionerDetailModelTransformer> practitionerDetailModelTransformerProvider,
      Provider<Cache<? super String, PractitionerDetail>> cacheProvider) {
    return new PractitionerDetailRepository_Factory(networkProvider, practitionerDetailModelTransformerProvider, cacheProvider);
  }

  /**
   * Constructs the repository directly from resolved dependencies, in the same order as the
   * constructor.
   */
  public static PractitionerDetailRepository newInstance(
      PractitionerDetailNetworkDataSource network,
      PractitionerDetailModelTransformer practitionerDetailModelTransformer,
      Cache<? super String, PractitionerDetail> cache) {
    return new PractitionerDetailRepository(network, practitionerDetailModelTransformer, cache);
  }
}
