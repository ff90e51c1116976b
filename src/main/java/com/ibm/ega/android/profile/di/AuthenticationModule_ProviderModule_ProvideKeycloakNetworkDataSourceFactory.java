/*
 * Supplies a `KeycloakNetworkDatasource` by handing the profile configuration and a Keycloak URL
 * string to the module's `provideKeycloakNetworkDataSource`. `get()` resolves both providers at
 * call time, so each call sees whatever those providers return then. The static method runs the
 * same module call and null check for callers holding resolved values.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.profile.ProfileProvider;
import com.ibm.ega.android.profile.data.repositories.authentication.KeycloakNetworkDatasource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProviderModule_ProvideKeycloakNetworkDataSourceFactory implements Factory<KeycloakNetworkDatasource> {
  private final AuthenticationModule.ProviderModule module;

  private final Provider<ProfileProvider.Configuration> configurationProvider;

  /**
   * The URL arrives as its own dependency rather than being read from the configuration here. Its
   * value is whatever `String` binding the caller wires into `create`.
   */
  private final Provider<String> keycloakUrlProvider;

  public AuthenticationModule_ProviderModule_ProvideKeycloakNetworkDataSourceFactory(AuthenticationModule.ProviderModule module,
                                                                                     Provider<ProfileProvider.Configuration> configurationProvider,
                                                                                     Provider<String> keycloakUrlProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.keycloakUrlProvider = keycloakUrlProvider;
  }

  @Override
  public KeycloakNetworkDatasource get() {
    // The configuration is obtained before the URL. If either provider throws, the module method
    // is not reached.
    return provideKeycloakNetworkDataSource(module, configurationProvider.get(), keycloakUrlProvider.get());
  }

  public static AuthenticationModule_ProviderModule_ProvideKeycloakNetworkDataSourceFactory create(
      AuthenticationModule.ProviderModule module,
      Provider<ProfileProvider.Configuration> configurationProvider,
      Provider<String> keycloakUrlProvider) {
    return new AuthenticationModule_ProviderModule_ProvideKeycloakNetworkDataSourceFactory(module, configurationProvider, keycloakUrlProvider);
  }

  public static KeycloakNetworkDatasource provideKeycloakNetworkDataSource(
      AuthenticationModule.ProviderModule instance, ProfileProvider.Configuration configuration,
      String keycloakUrl) {
    // `checkNotNullFromProvides` throws a `NullPointerException` when the module returns null, so
    // `get()` never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideKeycloakNetworkDataSource(configuration, keycloakUrl));
  }
}
