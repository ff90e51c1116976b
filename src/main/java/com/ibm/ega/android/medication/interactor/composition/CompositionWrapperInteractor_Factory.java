/*
 * Builds CompositionWrapperInteractor objects from a CompositionWrapperRepository and a
 * CompositionWrapperIdentifierProvider. The factory stores a provider for each; get() resolves
 * both and passes them to newInstance, which calls the constructor with the repository first.
 */
package com.ibm.ega.android.medication.interactor.composition;

import com.ibm.ega.android.medication.data.repositories.compositionwrapper.CompositionWrapperRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositionWrapperInteractor_Factory implements Factory<CompositionWrapperInteractor> {
  private final Provider<CompositionWrapperRepository> repositoryProvider;

  private final Provider<CompositionWrapperIdentifierProvider> identifierProvider;

  public CompositionWrapperInteractor_Factory(
      Provider<CompositionWrapperRepository> repositoryProvider,
      Provider<CompositionWrapperIdentifierProvider> identifierProvider) {
    this.repositoryProvider = repositoryProvider;
    this.identifierProvider = identifierProvider;
  }

  @Override
  public CompositionWrapperInteractor get() {
    // The repository and the identifier provider are resolved on each call, in that order, and a
    // new interactor is returned every time.
    return newInstance(repositoryProvider.get(), identifierProvider.get());
  }

  public static CompositionWrapperInteractor_Factory create(
      Provider<CompositionWrapperRepository> repositoryProvider,
      Provider<CompositionWrapperIdentifierProvider> identifierProvider) {
    // create only wraps the two providers, so neither dependency is requested until get() is
    // called.
    return new CompositionWrapperInteractor_Factory(repositoryProvider, identifierProvider);
  }

  /**
   * Static so callers holding both dependencies can build the interactor directly, without a
   * factory.
   */
  public static CompositionWrapperInteractor newInstance(CompositionWrapperRepository repository,
      CompositionWrapperIdentifierProvider identifierProvider) {
    return new CompositionWrapperInteractor(repository, identifierProvider);
  }
}
