/*
 * Creates an EgaImmunizationConsentInteractor by passing an ImmunizationProvider, fetched from its
 * Provider when get() runs, to the module's provideImmunizationConsentInteractor. A null result is
 * rejected.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.immunization.EgaImmunizationConsentInteractor;
import com.ibm.ega.immunization.ImmunizationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideImmunizationConsentInteractorFactory implements Factory<EgaImmunizationConsentInteractor> {
  private final NotificationModule.ProviderModule module;

  /**
   * Kept as a Provider, so an ImmunizationProvider is obtained lazily, once per get() call.
   */
  private final Provider<ImmunizationProvider> immunizationProvider;

  public NotificationModule_ProviderModule_ProvideImmunizationConsentInteractorFactory(
      NotificationModule.ProviderModule module,
      Provider<ImmunizationProvider> immunizationProvider) {
    this.module = module;
    this.immunizationProvider = immunizationProvider;
  }

  @Override
  public EgaImmunizationConsentInteractor get() {
    return provideImmunizationConsentInteractor(module, immunizationProvider.get());
  }

  /**
   * Works like the constructor and checks nothing, so a null provider shows up only as a
   * NullPointerException once get() dereferences it.
   */
  public static NotificationModule_ProviderModule_ProvideImmunizationConsentInteractorFactory create(
      NotificationModule.ProviderModule module,
      Provider<ImmunizationProvider> immunizationProvider) {
    return new NotificationModule_ProviderModule_ProvideImmunizationConsentInteractorFactory(module, immunizationProvider);
  }

  public static EgaImmunizationConsentInteractor provideImmunizationConsentInteractor(
      NotificationModule.ProviderModule instance, ImmunizationProvider immunizationProvider) {
    // A null result from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideImmunizationConsentInteractor(immunizationProvider));
  }
}
