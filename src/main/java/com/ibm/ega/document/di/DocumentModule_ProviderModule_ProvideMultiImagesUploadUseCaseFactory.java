/*
 * Builds the EgaMultiImagesUploadUseCase from an EgaDocumentInteractor and a File. The constructor
 * stores both providers. get resolves the interactor first, then the File, and passes them to the
 * static provideMultiImagesUploadUseCase. That method asks the module for the use case and throws
 * NullPointerException if it returns null.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.document.EgaDocumentInteractor;
import com.ibm.ega.document.EgaMultiImagesUploadUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class DocumentModule_ProviderModule_ProvideMultiImagesUploadUseCaseFactory implements Factory<EgaMultiImagesUploadUseCase> {
  private final DocumentModule.ProviderModule module;

  private final Provider<EgaDocumentInteractor> interactorProvider;

  /**
   * A plain File provider; the use case receives whichever File binding is passed in this
   * position, and other File bindings exist in this package.
   */
  private final Provider<File> fileProvider;

  public DocumentModule_ProviderModule_ProvideMultiImagesUploadUseCaseFactory(
      DocumentModule.ProviderModule module,
      Provider<EgaDocumentInteractor> interactorProvider,
      Provider<File> fileProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.fileProvider = fileProvider;
  }

  /**
   * Both providers are called on every get, so the interactor and File are fetched afresh each
   * time.
   */
  @Override
  public EgaMultiImagesUploadUseCase get() {
    return provideMultiImagesUploadUseCase(module, interactorProvider.get(), fileProvider.get());
  }

  public static DocumentModule_ProviderModule_ProvideMultiImagesUploadUseCaseFactory create(
      DocumentModule.ProviderModule module,
      Provider<EgaDocumentInteractor> interactorProvider,
      Provider<File> fileProvider) {
    return new DocumentModule_ProviderModule_ProvideMultiImagesUploadUseCaseFactory(module, interactorProvider, fileProvider);
  }

  /**
   * Arguments reach the module in the order interactor, file, matching the parameter order here.
   */
  public static EgaMultiImagesUploadUseCase provideMultiImagesUploadUseCase(
      DocumentModule.ProviderModule module,
      EgaDocumentInteractor interactor,
      File file) {
    return Preconditions.checkNotNullFromProvides(module.provideMultiImagesUploadUseCase(interactor, file));
  }
}
