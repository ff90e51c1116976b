/*
 * Supplies the procedure service URL as a String by passing the ProcedureProvider.Configuration
 * from its provider to ProcedureModule.ProviderModule.provideProcedureUrl and rejecting a null
 * result.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.android.procedure.ProcedureProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcedureModule_ProviderModule_ProvideProcedureUrlFactory implements Factory<String> {
  private final ProcedureModule.ProviderModule module;

  private final Provider<ProcedureProvider.Configuration> configurationProvider;

  public ProcedureModule_ProviderModule_ProvideProcedureUrlFactory(
      ProcedureModule.ProviderModule module,
      Provider<ProcedureProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    // The configuration is fetched on each call, so the URL reflects whatever configuration the
    // provider returns at that moment.
    return provideProcedureUrl(module, configurationProvider.get());
  }

  public static ProcedureModule_ProviderModule_ProvideProcedureUrlFactory create(
      ProcedureModule.ProviderModule module,
      Provider<ProcedureProvider.Configuration> configurationProvider) {
    return new ProcedureModule_ProviderModule_ProvideProcedureUrlFactory(module, configurationProvider);
  }

  public static String provideProcedureUrl(ProcedureModule.ProviderModule module,
      ProcedureProvider.Configuration configuration) {
    // A null URL from the module becomes a NullPointerException here instead of reaching code that
    // injects the String.
    return Preconditions.checkNotNullFromProvides(module.provideProcedureUrl(configuration));
  }
}
