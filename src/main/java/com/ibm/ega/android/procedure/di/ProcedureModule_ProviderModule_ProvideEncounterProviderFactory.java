/*
 * Supplies an EncounterProvider that the module builds from ProcedureProvider.Configuration.
 * EncounterProvider is an input of both encounter use-case factories in this package. Those are
 * the get-encounters-from-procedures factory and the procedure-of-encounter factory.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.android.procedure.ProcedureProvider;
import com.ibm.ega.encounter.EncounterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcedureModule_ProviderModule_ProvideEncounterProviderFactory implements Factory<EncounterProvider> {
  private final ProcedureModule.ProviderModule module;

  private final Provider<ProcedureProvider.Configuration> configurationProvider;

  public ProcedureModule_ProviderModule_ProvideEncounterProviderFactory(ProcedureModule.ProviderModule module,
      Provider<ProcedureProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public EncounterProvider get() {
    // The Configuration is read on each get(); this factory stores nothing between calls.
    return provideEncounterProvider(module, configurationProvider.get());
  }

  public static ProcedureModule_ProviderModule_ProvideEncounterProviderFactory create(
      ProcedureModule.ProviderModule module, Provider<ProcedureProvider.Configuration> configurationProvider) {
    return new ProcedureModule_ProviderModule_ProvideEncounterProviderFactory(module, configurationProvider);
  }

  public static EncounterProvider provideEncounterProvider(ProcedureModule.ProviderModule module,
      ProcedureProvider.Configuration configuration) {
    // A null EncounterProvider from the module is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideEncounterProvider(configuration));
  }
}
