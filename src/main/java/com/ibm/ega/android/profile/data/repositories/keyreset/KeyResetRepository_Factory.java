/*
 * Supplies KeyResetRepository to Dagger from a Provider of its network data source, resolving it
 * in get() and constructing a new repository on each call. create() makes the factory from the
 * Provider, and newInstance() makes the repository from a data source already in hand.
 */
package com.ibm.ega.android.profile.data.repositories.keyreset;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyResetRepository_Factory implements Factory<KeyResetRepository> {
  private final Provider<KeyResetNetworkDataSource> networkProvider;

  public KeyResetRepository_Factory(Provider<KeyResetNetworkDataSource> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public KeyResetRepository get() {
    return new KeyResetRepository(networkProvider.get());
  }

  public static KeyResetRepository_Factory create(
      Provider<KeyResetNetworkDataSource> networkProvider) {
    return new KeyResetRepository_Factory(networkProvider);
  }

  /** Proxies {@link KeyResetRepository#KeyResetRepository(KeyResetNetworkDataSource)}. */
  public static KeyResetRepository newInstance(
      KeyResetNetworkDataSource network) {
    return new KeyResetRepository(network);
  }
}
