/*
 * Builds ImmunizationConsentInteractor objects for Dagger from an ActivityDefinitionRepository,
 * the same repository type that the activity definition interactor factory uses.
 */
package com.ibm.ega.immunization.interactor;

import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImmunizationConsentInteractor_Factory implements Factory<ImmunizationConsentInteractor> {
  private final Provider<ActivityDefinitionRepository> repositoryProvider;

  public ImmunizationConsentInteractor_Factory(
      Provider<ActivityDefinitionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ImmunizationConsentInteractor get() {
    // Each call asks the provider for a repository and wraps it in a new interactor, so whether
    // two interactors share one repository depends on the provider's binding.
    return newInstance(repositoryProvider.get());
  }

  public static ImmunizationConsentInteractor_Factory create(
      Provider<ActivityDefinitionRepository> repositoryProvider) {
    return new ImmunizationConsentInteractor_Factory(repositoryProvider);
  }

  public static ImmunizationConsentInteractor newInstance(ActivityDefinitionRepository repository) {
    return new ImmunizationConsentInteractor(repository);
  }
}
