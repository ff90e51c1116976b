/*
 * Builds the network data source for document types from a CommunicationProvider and a document
 * URL string. get resolves the communication provider, then the URL, and hands both to the static
 * provideDocumentTypeNetworkDataSource. That method forwards them to the module and throws
 * NullPointerException if the module returns null. The constructor only stores the providers, so
 * no dependency is touched before the first get.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.document.data.repository.types.DocumentTypeNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentModule_ProviderModule_ProvideDocumentTypeNetworkDataSourceFactory implements Factory<DocumentTypeNetworkDataSource> {
  private final DocumentModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * A plain String provider; the URL the data source receives depends entirely on which provider
   * is passed here at construction.
   */
  private final Provider<String> documentUrlProvider;

  public DocumentModule_ProviderModule_ProvideDocumentTypeNetworkDataSourceFactory(
      DocumentModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> documentUrlProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.documentUrlProvider = documentUrlProvider;
  }

  /**
   * Resolves both providers on every call, so successive calls may produce separate data sources.
   */
  @Override
  public DocumentTypeNetworkDataSource get() {
    return provideDocumentTypeNetworkDataSource(module, communicationProvider.get(), documentUrlProvider.get());
  }

  public static DocumentModule_ProviderModule_ProvideDocumentTypeNetworkDataSourceFactory create(
      DocumentModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> documentUrlProvider) {
    return new DocumentModule_ProviderModule_ProvideDocumentTypeNetworkDataSourceFactory(module, communicationProvider, documentUrlProvider);
  }

  /**
   * Static route shared with get, so callers holding resolved values get the same null check.
   */
  public static DocumentTypeNetworkDataSource provideDocumentTypeNetworkDataSource(
      DocumentModule.ProviderModule module,
      CommunicationProvider communicationProvider,
      String documentUrl) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentTypeNetworkDataSource(communicationProvider, documentUrl));
  }
}
