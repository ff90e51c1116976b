/*
 * Derives the claim URL string from a ClaimProvider.Configuration by calling the module's
 * provideClaimUrl. The configuration is held as a provider and read on each get(), so the URL
 * reflects whatever configuration that provider returns at the time of the call.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.claim.ClaimProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The URL is bound as a plain String, so nothing in its type separates it from any other String
 * binding in the graph.
 */
public final class ClaimModule_ProviderModule_ProvideClaimUrlFactory implements Factory<String> {
  private final ClaimModule.ProviderModule module;

  private final Provider<ClaimProvider.Configuration> configurationProvider;

  public ClaimModule_ProviderModule_ProvideClaimUrlFactory(ClaimModule.ProviderModule module,
      Provider<ClaimProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    return provideClaimUrl(module, configurationProvider.get());
  }

  public static ClaimModule_ProviderModule_ProvideClaimUrlFactory create(
      ClaimModule.ProviderModule module,
      Provider<ClaimProvider.Configuration> configurationProvider) {
    return new ClaimModule_ProviderModule_ProvideClaimUrlFactory(module, configurationProvider);
  }

  public static String provideClaimUrl(ClaimModule.ProviderModule instance,
      ClaimProvider.Configuration configuration) {
    // Throws a NullPointerException if the module yields a null URL, so consumers never receive a
    // null string.
    return Preconditions.checkNotNullFromProvides(instance.provideClaimUrl(configuration));
  }
}
