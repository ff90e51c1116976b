/*
 * Creates ActivityDefinitionInteractor instances through constructor injection, taking an
 * ActivityDefinitionRepository from its provider on each get call and passing it to the
 * interactor's constructor.
 */
package com.ibm.ega.android.procedure.interactor;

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
    // A new interactor is constructed on every call; this factory holds no instance.
    return newInstance(repositoryProvider.get());
  }

  public static ActivityDefinitionInteractor_Factory create(
      Provider<ActivityDefinitionRepository> repositoryProvider) {
    return new ActivityDefinitionInteractor_Factory(repositoryProvider);
  }

  public static ActivityDefinitionInteractor newInstance(
      ActivityDefinitionRepository repository) {
    // Builds straight from a repository the caller already holds, without going through the
    // provider.
    return new ActivityDefinitionInteractor(repository);
  }
}
