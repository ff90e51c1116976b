/*
 * Creates CancellationRepository for Dagger from a Provider of its network data source. The
 * Provider is stored at construction and resolved only in get(), which wraps the result in a new
 * repository per call. create() builds the factory, and newInstance() builds the repository from a
 * resolved data source.
 */
package com.ibm.ega.android.profile.data.repositories.cancellation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancellationRepository_Factory
    implements Factory<CancellationRepository> {
  private final Provider<CancellationNetworkDataSource> cancellationNetworkDataSourceProvider;

  public CancellationRepository_Factory(
      Provider<CancellationNetworkDataSource> cancellationNetworkDataSourceProvider) {
    this.cancellationNetworkDataSourceProvider = cancellationNetworkDataSourceProvider;
  }

  @Override
  public CancellationRepository get() {
    // Resolving here rather than in the constructor defers obtaining the data source until a
    // repository is requested.
    return new CancellationRepository(cancellationNetworkDataSourceProvider.get());
  }

  public static CancellationRepository_Factory create(
      Provider<CancellationNetworkDataSource> cancellationNetworkDataSourceProvider) {
    return new CancellationRepository_Factory(cancellationNetworkDataSourceProvider);
  }

  /** Proxies {@link CancellationRepository#CancellationRepository(CancellationNetworkDataSource)}. */
  public static CancellationRepository newInstance(
      CancellationNetworkDataSource cancellationNetworkDataSource) {
    return new CancellationRepository(cancellationNetworkDataSource);
  }
}
