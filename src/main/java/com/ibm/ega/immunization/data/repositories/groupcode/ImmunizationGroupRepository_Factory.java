/*
 * Supplies ImmunizationGroupRepository instances to Dagger by pairing a Cache of ImmunizationGroup
 * values with an ImmunizationGroupNetworkDataSource. The constructor and create both store the two
 * providers. get resolves the cache first and the network source second, then newInstance
 * constructs the repository with them in that order. No repository is kept between calls.
 */
package com.ibm.ega.immunization.data.repositories.groupcode;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroup;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A provider-instance of {@link ImmunizationGroupRepository} with the following dependencies :
 *
 * <ul>
 *   <li>{@link Cache&lt;? super String,ImmunizationGroup&gt;}
 *   <li>{@link ImmunizationGroupNetworkDataSource}
 * </ul>
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ImmunizationGroupRepository_Factory implements Factory<ImmunizationGroupRepository> {
  // The wildcard accepts a cache keyed by String or any wider type, such as Object, as long as its
  // values are ImmunizationGroup.
  private final Provider<Cache<? super String, ImmunizationGroup>> cacheProvider;

  private final Provider<ImmunizationGroupNetworkDataSource> networkProvider;

  public ImmunizationGroupRepository_Factory(
      Provider<Cache<? super String, ImmunizationGroup>> cacheProvider,
      Provider<ImmunizationGroupNetworkDataSource> networkProvider) {
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public ImmunizationGroupRepository get() {
    return newInstance(cacheProvider.get(), networkProvider.get());
  }

  public static ImmunizationGroupRepository_Factory create(
      Provider<Cache<? super String, ImmunizationGroup>> cacheProvider,
      Provider<ImmunizationGroupNetworkDataSource> networkProvider) {
    return new ImmunizationGroupRepository_Factory(cacheProvider, networkProvider);
  }

  // The cache comes before the network source here, matching the repository constructor. Swapping
  // them would not compile, because the two types differ.
  public static ImmunizationGroupRepository newInstance(
      Cache<? super String, ImmunizationGroup> cache, ImmunizationGroupNetworkDataSource network) {
    return new ImmunizationGroupRepository(cache, network);
  }
}
