/*
 * Dagger factory that obtains the checkup examination group status use case from
 * NotificationModule.ProviderModule, passing it the ProcedureProvider resolved from its provider.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.android.procedure.ProcedureProvider;
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupStatusUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideCheckupExaminationGroupStatusUseCaseFactory implements Factory<EgaCheckupExaminationGroupStatusUseCase> {
  private final NotificationModule.ProviderModule module;

  /**
   * Held unresolved, so the procedure provider is only created or fetched when this factory's get
   * runs.
   */
  private final Provider<ProcedureProvider> procedureProvider;

  public NotificationModule_ProviderModule_ProvideCheckupExaminationGroupStatusUseCaseFactory(
      NotificationModule.ProviderModule module, Provider<ProcedureProvider> procedureProvider) {
    this.module = module;
    this.procedureProvider = procedureProvider;
  }

  /**
   * Each call resolves the procedure provider and asks the module for a use case; the component
   * memoizes the result with DoubleCheck, so in practice this runs once per component.
   */
  @Override
  public EgaCheckupExaminationGroupStatusUseCase get() {
    return provideCheckupExaminationGroupStatusUseCase(module, procedureProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideCheckupExaminationGroupStatusUseCaseFactory create(
      NotificationModule.ProviderModule module, Provider<ProcedureProvider> procedureProvider) {
    return new NotificationModule_ProviderModule_ProvideCheckupExaminationGroupStatusUseCaseFactory(module, procedureProvider);
  }

  /**
   * Fails with NullPointerException when the module method returns null.
   */
  public static EgaCheckupExaminationGroupStatusUseCase provideCheckupExaminationGroupStatusUseCase(
      NotificationModule.ProviderModule instance, ProcedureProvider procedureProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCheckupExaminationGroupStatusUseCase(procedureProvider));
  }
}
