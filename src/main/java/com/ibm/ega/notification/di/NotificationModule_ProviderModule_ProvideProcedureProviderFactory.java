/*
 * Obtains a ProcedureProvider from the NotificationProvider.Configuration through the module's
 * provideProcedureProvider method. create fixes the module and configuration provider, get
 * resolves the configuration per call, and the static proxy checks that the result is non-null.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.android.procedure.ProcedureProvider;
import com.ibm.ega.notification.NotificationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideProcedureProviderFactory implements Factory<ProcedureProvider> {
  private final NotificationModule.ProviderModule module;

  /**
   * Supplies the configuration from which the procedure provider is derived; it is read only when
   * get runs.
   */
  private final Provider<NotificationProvider.Configuration> configurationProvider;

  public NotificationModule_ProviderModule_ProvideProcedureProviderFactory(
      NotificationModule.ProviderModule module, Provider<NotificationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ProcedureProvider get() {
    // The configuration is fetched and the module invoked on every get call; this class keeps no
    // ProcedureProvider of its own.
    return 
        provideProcedureProvider(module, configurationProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideProcedureProviderFactory create(
      NotificationModule.ProviderModule module, Provider<NotificationProvider.Configuration> configurationProvider) {
    return new NotificationModule_ProviderModule_ProvideProcedureProviderFactory(module, configurationProvider);
  }

  /** Proxies {@link NotificationModule.ProviderModule#provideProcedureProvider(NotificationProvider.Configuration)}. */
  public static ProcedureProvider provideProcedureProvider(
      NotificationModule.ProviderModule instance, NotificationProvider.Configuration configuration) {
    // A null ProcedureProvider from the module makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProcedureProvider(configuration));
  }
}
