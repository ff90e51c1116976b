/*
 * Builds the document download use case from an EgaDocumentInteractor. On each call, get pulls an
 * interactor from its provider and hands it, with the stored module, to the static
 * provideDocumentDownloadUseCase. That method asks the module to build the use case and rejects a
 * null result.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.document.EgaDocumentInteractor;
import com.ibm.ega.document.usecase.EgaDocumentDownloadUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentModule_ProviderModule_ProvideDocumentDownloadUseCaseFactory implements Factory<EgaDocumentDownloadUseCase> {
  private final DocumentModule.ProviderModule module;

  /**
   * Held as a Provider rather than an instance, so the interactor is resolved only when get runs,
   * not when the factory is built.
   */
  private final Provider<EgaDocumentInteractor> interactorProvider;

  public DocumentModule_ProviderModule_ProvideDocumentDownloadUseCaseFactory(
      DocumentModule.ProviderModule module, Provider<EgaDocumentInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Nothing is cached here, so every call fetches the interactor again and asks the module for a
   * use case again.
   */
  @Override
  public EgaDocumentDownloadUseCase get() {
    return provideDocumentDownloadUseCase(module, interactorProvider.get());
  }

  public static DocumentModule_ProviderModule_ProvideDocumentDownloadUseCaseFactory create(
      DocumentModule.ProviderModule module, Provider<EgaDocumentInteractor> interactorProvider) {
    return new DocumentModule_ProviderModule_ProvideDocumentDownloadUseCaseFactory(module, interactorProvider);
  }

  /**
   * Can be called without a factory instance; a null returned by the module raises
   * NullPointerException.
   */
  public static EgaDocumentDownloadUseCase provideDocumentDownloadUseCase(
      DocumentModule.ProviderModule module, EgaDocumentInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentDownloadUseCase(interactor));
  }
}
