/*
 * Supplies the CommunicationProvider that the module builds from ProcedureProvider.Configuration.
 * That type is an input of both the OkHttpClient factory and the activity-definition network data
 * source factory in this package. Requests for either of those therefore name the type this
 * factory returns.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.procedure.ProcedureProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcedureModule_ProviderModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final ProcedureModule.ProviderModule module;

  private final Provider<ProcedureProvider.Configuration> configurationProvider;

  public ProcedureModule_ProviderModule_ProvideCommunicationProviderFactory(ProcedureModule.ProviderModule module,
      Provider<ProcedureProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    // The Configuration is fetched from its Provider per call, and no CommunicationProvider is
    // kept in this factory between calls.
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static ProcedureModule_ProviderModule_ProvideCommunicationProviderFactory create(
      ProcedureModule.ProviderModule module, Provider<ProcedureProvider.Configuration> configurationProvider) {
    return new ProcedureModule_ProviderModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(ProcedureModule.ProviderModule module,
      ProcedureProvider.Configuration configuration) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException rather than
    // passing null to dependents.
    return Preconditions.checkNotNullFromProvides(module.provideCommunicationProvider(configuration));
  }
}
