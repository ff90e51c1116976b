/*
 * Creates AuthenticationRepository for Dagger from a Provider of its network data source. get()
 * resolves the Provider and constructs a new repository on each call. create() builds the factory
 * from a Provider, and newInstance() takes a resolved data source.
 */
package com.ibm.ega.android.profile.data.repositories.authentication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationRepository_Factory
    implements Factory<AuthenticationRepository> {
  private final Provider<KeycloakNetworkDatasource> keycloakNetworkDatasourceProvider;

  public AuthenticationRepository_Factory(
      Provider<KeycloakNetworkDatasource> keycloakNetworkDatasourceProvider) {
    this.keycloakNetworkDatasourceProvider = keycloakNetworkDatasourceProvider;
  }

  @Override
  public AuthenticationRepository get() {
    // Every call yields a distinct repository, holding whatever data source the Provider returns
    // at that moment.
    return new AuthenticationRepository(keycloakNetworkDatasourceProvider.get());
  }

  public static AuthenticationRepository_Factory create(
      Provider<KeycloakNetworkDatasource> keycloakNetworkDatasourceProvider) {
    return new AuthenticationRepository_Factory(keycloakNetworkDatasourceProvider);
  }

  /** Proxies {@link AuthenticationRepository#AuthenticationRepository(KeycloakNetworkDatasource)}. */
  public static AuthenticationRepository newInstance(
      KeycloakNetworkDatasource keycloakNetworkDatasource) {
    return new AuthenticationRepository(keycloakNetworkDatasource);
  }
}
