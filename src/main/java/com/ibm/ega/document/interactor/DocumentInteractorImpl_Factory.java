/*
 * Assembles a DocumentInteractorImpl from a DocumentRepository, an EgaMedicalCaseInteractor and an
 * EgaFeatureToggleInteractor, each taken from its own Provider. get resolves the three Providers
 * and hands their values to newInstance, which is the only place in this file where the
 * constructor is called, while create merely wraps the Providers. No null check is applied to the
 * result, because a constructor cannot return null.
 */
package com.ibm.ega.document.interactor;

import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.document.data.repository.documents.DocumentRepository;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentInteractorImpl_Factory implements Factory<DocumentInteractorImpl> {
  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider;

  private final Provider<EgaFeatureToggleInteractor> toggleInteractorProvider;

  public DocumentInteractorImpl_Factory(Provider<DocumentRepository> documentRepositoryProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.medicalCaseInteractorProvider = medicalCaseInteractorProvider;
    this.toggleInteractorProvider = toggleInteractorProvider;
  }

  @Override
  public DocumentInteractorImpl get() {
    // The three Providers are resolved left to right in constructor parameter order, once per
    // call, and a new DocumentInteractorImpl is built each time.
    return newInstance(documentRepositoryProvider.get(), medicalCaseInteractorProvider.get(), toggleInteractorProvider.get());
  }

  public static DocumentInteractorImpl_Factory create(
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    return new DocumentInteractorImpl_Factory(documentRepositoryProvider, medicalCaseInteractorProvider, toggleInteractorProvider);
  }

  public static DocumentInteractorImpl newInstance(DocumentRepository documentRepository,
      EgaMedicalCaseInteractor medicalCaseInteractor,
      EgaFeatureToggleInteractor toggleInteractor) {
    // The argument order must match the DocumentInteractorImpl constructor, so a change to that
    // constructor means changing this method and get together.
    return new DocumentInteractorImpl(documentRepository, medicalCaseInteractor, toggleInteractor);
  }
}
