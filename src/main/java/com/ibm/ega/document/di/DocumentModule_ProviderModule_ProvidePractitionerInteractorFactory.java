/*
 * Produces an EgaPractitionerInteractor from a PractitionerProvider. get resolves the practitioner
 * provider and passes it with the module to the static providePractitionerInteractor. That method
 * lets the module build the interactor and rejects a null result with NullPointerException.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.android.practitioner.EgaPractitionerInteractor;
import com.ibm.ega.android.practitioner.PractitionerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentModule_ProviderModule_ProvidePractitionerInteractorFactory implements Factory<EgaPractitionerInteractor> {
  private final DocumentModule.ProviderModule module;

  /**
   * Held as a Provider, so the PractitionerProvider is requested only when an interactor is built.
   */
  private final Provider<PractitionerProvider> practitionerProvider;

  public DocumentModule_ProviderModule_ProvidePractitionerInteractorFactory(
      DocumentModule.ProviderModule module,
      Provider<PractitionerProvider> practitionerProvider) {
    this.module = module;
    this.practitionerProvider = practitionerProvider;
  }

  /**
   * No result is cached; each call resolves the provider and asks the module again.
   */
  @Override
  public EgaPractitionerInteractor get() {
    return providePractitionerInteractor(module, practitionerProvider.get());
  }

  public static DocumentModule_ProviderModule_ProvidePractitionerInteractorFactory create(
      DocumentModule.ProviderModule module,
      Provider<PractitionerProvider> practitionerProvider) {
    return new DocumentModule_ProviderModule_ProvidePractitionerInteractorFactory(module, practitionerProvider);
  }

  /**
   * Usable without a factory instance when a PractitionerProvider is already available.
   */
  public static EgaPractitionerInteractor providePractitionerInteractor(
      DocumentModule.ProviderModule module,
      PractitionerProvider practitionerProvider) {
    return Preconditions.checkNotNullFromProvides(module.providePractitionerInteractor(practitionerProvider));
  }
}
