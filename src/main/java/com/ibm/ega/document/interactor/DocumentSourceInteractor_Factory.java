/*
 * Creates a DocumentSourceInteractor around a DocumentSourceRepository obtained from a Provider.
 * get resolves the repository and calls newInstance, which runs the constructor.
 */
package com.ibm.ega.document.interactor;

import com.ibm.ega.document.data.repository.sources.DocumentSourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentSourceInteractor_Factory implements Factory<DocumentSourceInteractor> {
  private final Provider<DocumentSourceRepository> repositoryProvider;

  public DocumentSourceInteractor_Factory(
      Provider<DocumentSourceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DocumentSourceInteractor get() {
    // Each call does a fresh repository lookup and builds a fresh interactor, and no instance is
    // kept here.
    return newInstance(repositoryProvider.get());
  }

  public static DocumentSourceInteractor_Factory create(
      Provider<DocumentSourceRepository> repositoryProvider) {
    return new DocumentSourceInteractor_Factory(repositoryProvider);
  }

  public static DocumentSourceInteractor newInstance(DocumentSourceRepository repository) {
    return new DocumentSourceInteractor(repository);
  }
}
