/*
 * Derives the Keycloak URL string from the profile configuration by delegating to the module's
 * `provideKeycloakUrl`. This exposes that `String` as an injectable value, and each `get()`
 * resolves the configuration anew.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.profile.ProfileProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProviderModule_ProvideKeycloakUrlFactory implements Factory<String> {
  private final AuthenticationModule.ProviderModule module;

  private final Provider<ProfileProvider.Configuration> configurationProvider;

  public AuthenticationModule_ProviderModule_ProvideKeycloakUrlFactory(AuthenticationModule.ProviderModule module,
      Provider<ProfileProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    // The configuration is fetched from its provider on every call, not cached in this factory.
    return provideKeycloakUrl(module, configurationProvider.get());
  }

  public static AuthenticationModule_ProviderModule_ProvideKeycloakUrlFactory create(
      AuthenticationModule.ProviderModule module,
      Provider<ProfileProvider.Configuration> configurationProvider) {
    return new AuthenticationModule_ProviderModule_ProvideKeycloakUrlFactory(module, configurationProvider);
  }

  public static String provideKeycloakUrl(AuthenticationModule.ProviderModule instance,
      ProfileProvider.Configuration configuration) {
    // A null URL from the module fails here with a `NullPointerException` instead of reaching
    // consumers as a null `String`.
    return Preconditions.checkNotNullFromProvides(instance.provideKeycloakUrl(configuration));
  }
}
