/*
 * Builds ImmunizationStatusGroupUseCase objects for Dagger from the immunization interactor and a
 * group use case typed as EgaImmunizationGroupUseCase. Both arrive through providers that are
 * resolved at each get(), which returns a new use case on every call.
 */
package com.ibm.ega.immunization.usecase;

import com.ibm.ega.immunization.EgaImmunizationInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImmunizationStatusGroupUseCase_Factory implements Factory<ImmunizationStatusGroupUseCase> {
  private final Provider<EgaImmunizationInteractor> immunizationInteractorProvider;

  /**
   * The group use case is injected through the EgaImmunizationGroupUseCase type, so any
   * implementation bound to that type is used.
   */
  private final Provider<EgaImmunizationGroupUseCase> immunizationGroupUseCaseProvider;

  public ImmunizationStatusGroupUseCase_Factory(
      Provider<EgaImmunizationInteractor> immunizationInteractorProvider,
      Provider<EgaImmunizationGroupUseCase> immunizationGroupUseCaseProvider) {
    this.immunizationInteractorProvider = immunizationInteractorProvider;
    this.immunizationGroupUseCaseProvider = immunizationGroupUseCaseProvider;
  }

  @Override
  public ImmunizationStatusGroupUseCase get() {
    // The interactor provider is called before the group use case provider, following Java's
    // left-to-right argument evaluation.
    return newInstance(immunizationInteractorProvider.get(), immunizationGroupUseCaseProvider.get());
  }

  public static ImmunizationStatusGroupUseCase_Factory create(
      Provider<EgaImmunizationInteractor> immunizationInteractorProvider,
      Provider<EgaImmunizationGroupUseCase> immunizationGroupUseCaseProvider) {
    return new ImmunizationStatusGroupUseCase_Factory(immunizationInteractorProvider, immunizationGroupUseCaseProvider);
  }

  /**
   * Direct construction for callers that already hold both collaborators.
   */
  public static ImmunizationStatusGroupUseCase newInstance(
      EgaImmunizationInteractor immunizationInteractor,
      EgaImmunizationGroupUseCase immunizationGroupUseCase) {
    return new ImmunizationStatusGroupUseCase(immunizationInteractor, immunizationGroupUseCase);
  }
}
