/*
 * Supplies the EgaProcedureConsentInteractor by resolving a ProcedureProvider and passing it to
 * the module's provideProcedureConsentInteractor. create stores the module and provider, get
 * resolves the provider each call, and the static proxy calls the module and rejects null.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.android.procedure.EgaProcedureConsentInteractor;
import com.ibm.ega.android.procedure.ProcedureProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideProcedureConsentInteractorFactory implements Factory<EgaProcedureConsentInteractor> {
  private final NotificationModule.ProviderModule module;

  /**
   * Provider of the ProcedureProvider, the type built by the procedure provider factory in this
   * package from the notification configuration.
   */
  private final Provider<ProcedureProvider> procedureProvider;

  public NotificationModule_ProviderModule_ProvideProcedureConsentInteractorFactory(
      NotificationModule.ProviderModule module, Provider<ProcedureProvider> procedureProvider) {
    this.module = module;
    this.procedureProvider = procedureProvider;
  }

  @Override
  public EgaProcedureConsentInteractor get() {
    // The procedure provider is resolved anew on each call, and the module method runs each time
    // because nothing is cached here.
    return 
        provideProcedureConsentInteractor(module, procedureProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideProcedureConsentInteractorFactory create(
      NotificationModule.ProviderModule module, Provider<ProcedureProvider> procedureProvider) {
    return new NotificationModule_ProviderModule_ProvideProcedureConsentInteractorFactory(
        module, procedureProvider);
  }

  /** Proxies {@link NotificationModule.ProviderModule#provideProcedureConsentInteractor(ProcedureProvider)}. */
  public static EgaProcedureConsentInteractor provideProcedureConsentInteractor(
      NotificationModule.ProviderModule instance, ProcedureProvider procedureProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns a null
    // interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideProcedureConsentInteractor(procedureProvider));
  }
}
