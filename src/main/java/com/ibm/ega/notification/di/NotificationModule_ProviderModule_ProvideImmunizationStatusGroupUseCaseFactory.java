/*
 * Produces an EgaImmunizationStatusGroupUseCase by resolving an ImmunizationProvider through its
 * Provider and passing it to the module's provideImmunizationStatusGroupUseCase. A null result is
 * rejected.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.immunization.ImmunizationProvider;
import com.ibm.ega.immunization.usecase.EgaImmunizationStatusGroupUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideImmunizationStatusGroupUseCaseFactory implements Factory<EgaImmunizationStatusGroupUseCase> {
  private final NotificationModule.ProviderModule module;

  /**
   * Held as a Provider so the ImmunizationProvider is looked up only when get() runs, once per
   * call.
   */
  private final Provider<ImmunizationProvider> immunizationProvider;

  public NotificationModule_ProviderModule_ProvideImmunizationStatusGroupUseCaseFactory(
      NotificationModule.ProviderModule module,
      Provider<ImmunizationProvider> immunizationProvider) {
    this.module = module;
    this.immunizationProvider = immunizationProvider;
  }

  @Override
  public EgaImmunizationStatusGroupUseCase get() {
    // If resolving the ImmunizationProvider throws, the module method is never reached.
    return provideImmunizationStatusGroupUseCase(module, immunizationProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideImmunizationStatusGroupUseCaseFactory create(
      NotificationModule.ProviderModule module,
      Provider<ImmunizationProvider> immunizationProvider) {
    return new NotificationModule_ProviderModule_ProvideImmunizationStatusGroupUseCaseFactory(module, immunizationProvider);
  }

  public static EgaImmunizationStatusGroupUseCase provideImmunizationStatusGroupUseCase(
      NotificationModule.ProviderModule instance, ImmunizationProvider immunizationProvider) {
    // Null from the module method becomes a NullPointerException rather than a null use case.
    return Preconditions.checkNotNullFromProvides(instance.provideImmunizationStatusGroupUseCase(immunizationProvider));
  }
}
