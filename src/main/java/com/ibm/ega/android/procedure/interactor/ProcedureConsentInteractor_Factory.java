/*
 * Creates ProcedureConsentInteractor instances by taking an ActivityDefinitionRepository from its
 * provider on each get call and passing it to the interactor's constructor.
 */
package com.ibm.ega.android.procedure.interactor;

import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcedureConsentInteractor_Factory implements Factory<ProcedureConsentInteractor> {
  /**
   * Same repository type that ActivityDefinitionInteractor_Factory uses, so both interactors
   * resolve from one binding.
   */
  private final Provider<ActivityDefinitionRepository> repositoryProvider;

  public ProcedureConsentInteractor_Factory(
      Provider<ActivityDefinitionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProcedureConsentInteractor get() {
    // Each call constructs a fresh interactor around the repository the provider returns then.
    return newInstance(repositoryProvider.get());
  }

  public static ProcedureConsentInteractor_Factory create(
      Provider<ActivityDefinitionRepository> repositoryProvider) {
    return new ProcedureConsentInteractor_Factory(repositoryProvider);
  }

  public static ProcedureConsentInteractor newInstance(
      ActivityDefinitionRepository repository) {
    // Builds directly from a repository the caller already holds.
    return new ProcedureConsentInteractor(repository);
  }
}
