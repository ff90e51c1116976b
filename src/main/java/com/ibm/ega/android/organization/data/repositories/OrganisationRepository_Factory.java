/*
 * Constructs OrganisationRepository objects from three Providers: a network data source, a cache
 * holding Organization values, and a model transformer. get resolves all three in constructor
 * order and passes them to newInstance, which calls the constructor, so each call builds a new
 * repository. Whether repositories share a cache or data source depends on the scopes of those
 * bindings.
 */
package com.ibm.ega.android.organization.data.repositories;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.models.items.Organization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganisationRepository_Factory implements Factory<OrganisationRepository> {
  private final Provider<OrganizationNetworkDataSource> networkProvider;

  /**
   * The wildcard lets a cache keyed by String or by any supertype of String be supplied, and this
   * exact type must match the binding that supplies it for the graph to resolve.
   */
  private final Provider<Cache<? super String, Organization>> cacheProvider;

  private final Provider<OrganizationModelTransformer> organizationModelTransformerProvider;

  public OrganisationRepository_Factory(Provider<OrganizationNetworkDataSource> networkProvider,
      Provider<Cache<? super String, Organization>> cacheProvider,
      Provider<OrganizationModelTransformer> organizationModelTransformerProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.organizationModelTransformerProvider = organizationModelTransformerProvider;
  }

  @Override
  public OrganisationRepository get() {
    // Each Provider is queried anew on every get call, and a failure in any of the three
    // propagates out before a repository is constructed.
    return newInstance(networkProvider.get(), cacheProvider.get(), organizationModelTransformerProvider.get());
  }

  public static OrganisationRepository_Factory create(Provider<OrganizationNetworkDataSource> networkProvider,
      Provider<Cache<? super String, Organization>> cacheProvider,
      Provider<OrganizationModelTransformer> organizationModelTransformerProvider) {
    return new OrganisationRepository_Factory(networkProvider, cacheProvider, organizationModelTransformerProvider);
  }

  public static OrganisationRepository newInstance(OrganizationNetworkDataSource network,
      Cache<? super String, Organization> cache, OrganizationModelTransformer organizationModelTransformer) {
    return new OrganisationRepository(network, cache, organizationModelTransformer);
  }
}
