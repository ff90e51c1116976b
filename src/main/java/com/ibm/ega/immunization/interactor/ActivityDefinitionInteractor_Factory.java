/*
 * Builds ActivityDefinitionInteractor objects for Dagger, each wrapping an
 * ActivityDefinitionRepository taken from the stored provider.
 */
package com.ibm.ega.immunization.interactor;

import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityDefinitionInteractor_Factory implements Factory<ActivityDefinitionInteractor> {
  private final Provider<ActivityDefinitionRepository> repositoryProvider;

  public ActivityDefinitionInteractor_Factory(
      Provider<ActivityDefinitionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ActivityDefinitionInteractor get() {
    // The repository is fetched from the provider on every call, not at construction, so each
    // result gets whatever instance the provider yields then, and no interactor is cached here.
    return newInstance(repositoryProvider.get());
  }

  public static ActivityDefinitionInteractor_Factory create(
      Provider<ActivityDefinitionRepository> repositoryProvider) {
    return new ActivityDefinitionInteractor_Factory(repositoryProvider);
  }

  public static ActivityDefinitionInteractor newInstance(ActivityDefinitionRepository repository) {
    return new ActivityDefinitionInteractor(repository);
  }
}
