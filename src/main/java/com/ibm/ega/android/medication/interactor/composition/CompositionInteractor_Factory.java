/*
 * Builds CompositionInteractor objects from a CompositionRepository and a
 * CompositionIdentifierProvider. The factory holds a provider for each; get() resolves both and
 * passes them to newInstance, which calls the constructor with the repository first and the
 * identifier provider second.
 */
package com.ibm.ega.android.medication.interactor.composition;

import com.ibm.ega.android.medication.data.repositories.composition.CompositionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositionInteractor_Factory implements Factory<CompositionInteractor> {
  private final Provider<CompositionRepository> repositoryProvider;

  private final Provider<CompositionIdentifierProvider> identifierProvider;

  public CompositionInteractor_Factory(Provider<CompositionRepository> repositoryProvider,
      Provider<CompositionIdentifierProvider> identifierProvider) {
    this.repositoryProvider = repositoryProvider;
    this.identifierProvider = identifierProvider;
  }

  @Override
  public CompositionInteractor get() {
    // Both dependencies are resolved on each call, repository first, so every call yields a new
    // interactor.
    return newInstance(repositoryProvider.get(), identifierProvider.get());
  }

  public static CompositionInteractor_Factory create(
      Provider<CompositionRepository> repositoryProvider,
      Provider<CompositionIdentifierProvider> identifierProvider) {
    // Only stores the providers; nothing is resolved until get() runs.
    return new CompositionInteractor_Factory(repositoryProvider, identifierProvider);
  }

  /**
   * Static so the interactor can be built from ready dependencies without a factory instance.
   */
  public static CompositionInteractor newInstance(CompositionRepository repository,
      CompositionIdentifierProvider identifierProvider) {
    return new CompositionInteractor(repository, identifierProvider);
  }
}
