/*
 * Wires ConsentRepository to its ConsentNetworkDataSource. get asks the stored provider for the
 * data source and hands it to the constructor, so each call produces a new repository.
 */
package com.ibm.ega.android.communication.data.repositories.consent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentRepository_Factory implements Factory<ConsentRepository> {
  private final Provider<ConsentNetworkDataSource> networkProvider;

  public ConsentRepository_Factory(Provider<ConsentNetworkDataSource> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public ConsentRepository get() {
    // The lookup happens inside get, so no data source is resolved until a repository is actually
    // requested.
    return newInstance(networkProvider.get());
  }

  public static ConsentRepository_Factory create(Provider<ConsentNetworkDataSource> networkProvider) {
    return new ConsentRepository_Factory(networkProvider);
  }

  public static ConsentRepository newInstance(ConsentNetworkDataSource network) {
    return new ConsentRepository(network);
  }
}
