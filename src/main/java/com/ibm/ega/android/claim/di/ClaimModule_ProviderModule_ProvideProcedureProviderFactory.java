/*
 * Builds a ProcedureProvider for Dagger from the module and a ClaimProvider.Configuration. The
 * configuration stays behind a Provider until get() runs; then it is resolved and given to the
 * static helper, which calls the module and rejects a null result.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.claim.ClaimProvider;
import com.ibm.ega.android.procedure.ProcedureProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClaimModule_ProviderModule_ProvideProcedureProviderFactory implements Factory<ProcedureProvider> {
  private final ClaimModule.ProviderModule module;

  private final Provider<ClaimProvider.Configuration> configurationProvider;

  public ClaimModule_ProviderModule_ProvideProcedureProviderFactory(
      ClaimModule.ProviderModule module,
      Provider<ClaimProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ProcedureProvider get() {
    // A new configuration lookup and module call happen on every get(); this class caches nothing.
    return provideProcedureProvider(module, configurationProvider.get());
  }

  public static ClaimModule_ProviderModule_ProvideProcedureProviderFactory create(
      ClaimModule.ProviderModule module,
      Provider<ClaimProvider.Configuration> configurationProvider) {
    return new ClaimModule_ProviderModule_ProvideProcedureProviderFactory(module, configurationProvider);
  }

  public static ProcedureProvider provideProcedureProvider(ClaimModule.ProviderModule instance,
      ClaimProvider.Configuration configuration) {
    // Null from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProcedureProvider(configuration));
  }
}
