/*
 * Provides DocumentTypeInteractor instances by passing a DocumentTypeRepository, taken from its
 * Provider, to the constructor through newInstance.
 */
package com.ibm.ega.document.interactor;

import com.ibm.ega.document.data.repository.types.DocumentTypeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentTypeInteractor_Factory implements Factory<DocumentTypeInteractor> {
  private final Provider<DocumentTypeRepository> repositoryProvider;

  public DocumentTypeInteractor_Factory(Provider<DocumentTypeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DocumentTypeInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only stores the Provider, so the repository is not requested until get is first called.
   */
  public static DocumentTypeInteractor_Factory create(
      Provider<DocumentTypeRepository> repositoryProvider) {
    return new DocumentTypeInteractor_Factory(repositoryProvider);
  }

  public static DocumentTypeInteractor newInstance(DocumentTypeRepository repository) {
    return new DocumentTypeInteractor(repository);
  }
}
