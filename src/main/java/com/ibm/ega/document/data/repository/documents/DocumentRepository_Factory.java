/*
 * Produces DocumentRepository objects for a Dagger graph from four providers: a network data
 * source, a document cache keyed by String, a medical case interactor and a feature toggle
 * interactor. The constructor and create only store the providers. get() resolves all four in that
 * order and passes them to newInstance, which calls the repository constructor. Nothing is cached
 * here, so a single repository per component comes only from the caller wrapping this factory, as
 * the component does with DoubleCheck.
 */
package com.ibm.ega.document.data.repository.documents;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.document.models.document.Document;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocumentRepository_Factory implements Factory<DocumentRepository> {
  private final Provider<DocumentNetworkDataSource> networkDataSourceProvider;

  // The lower-bounded wildcard accepts any cache whose key type is String or a supertype of it,
  // such as Cache<Object, Document>, as long as its values are Document.
  private final Provider<Cache<? super String, Document>> cacheDataSourceProvider;

  private final Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider;

  private final Provider<EgaFeatureToggleInteractor> toggleInteractorProvider;

  public DocumentRepository_Factory(Provider<DocumentNetworkDataSource> networkDataSourceProvider,
      Provider<Cache<? super String, Document>> cacheDataSourceProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.cacheDataSourceProvider = cacheDataSourceProvider;
    this.medicalCaseInteractorProvider = medicalCaseInteractorProvider;
    this.toggleInteractorProvider = toggleInteractorProvider;
  }

  @Override
  public DocumentRepository get() {
    return newInstance(networkDataSourceProvider.get(), cacheDataSourceProvider.get(), medicalCaseInteractorProvider.get(), toggleInteractorProvider.get());
  }

  public static DocumentRepository_Factory create(
      Provider<DocumentNetworkDataSource> networkDataSourceProvider,
      Provider<Cache<? super String, Document>> cacheDataSourceProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    return new DocumentRepository_Factory(networkDataSourceProvider, cacheDataSourceProvider, medicalCaseInteractorProvider, toggleInteractorProvider);
  }

  public static DocumentRepository newInstance(DocumentNetworkDataSource networkDataSource,
      Cache<? super String, Document> cacheDataSource,
      EgaMedicalCaseInteractor medicalCaseInteractor,
      EgaFeatureToggleInteractor toggleInteractor) {
    // Called by get(), and usable on its own when all four collaborators are already at hand; the
    // argument order must match the repository constructor.
    return new DocumentRepository(networkDataSource, cacheDataSource, medicalCaseInteractor, toggleInteractor);
  }
}
