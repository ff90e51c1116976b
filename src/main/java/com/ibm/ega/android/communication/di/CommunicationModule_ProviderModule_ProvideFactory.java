/*
 * Supplies the EgaMaintenanceInteractor by passing the Configuration from its provider to the
 * module's method named provide. The factory name carries no type, but the bound type is
 * EgaMaintenanceInteractor, which is what consumers of this factory receive.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.EgaMaintenanceInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationModule_ProviderModule_ProvideFactory implements Factory<EgaMaintenanceInteractor> {
  private final CommunicationModule.ProviderModule module;

  private final Provider<CommunicationProvider.Configuration> configurationProvider;

  public CommunicationModule_ProviderModule_ProvideFactory(CommunicationModule.ProviderModule module,
      Provider<CommunicationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public EgaMaintenanceInteractor get() {
    // The configuration is read on every call, and the interactor is not stored by this class.
    return provide(module, configurationProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideFactory create(
      CommunicationModule.ProviderModule module,
      Provider<CommunicationProvider.Configuration> configurationProvider) {
    return new CommunicationModule_ProviderModule_ProvideFactory(module, configurationProvider);
  }

  public static EgaMaintenanceInteractor provide(CommunicationModule.ProviderModule module,
      CommunicationProvider.Configuration configuration) {
    // A null interactor from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provide(configuration));
  }
}
