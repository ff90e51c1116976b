/*
 * Builds the network data source for document sources from a CommunicationProvider and a document
 * URL string. The constructor stores the module and both providers. get resolves the communication
 * provider first, then the URL, and passes both to the static
 * provideDocumentSourceNetworkDataSource. That method forwards them to the module and throws
 * NullPointerException on a null result.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.document.data.repository.sources.DocumentSourceNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentModule_ProviderModule_ProvideDocumentSourceNetworkDataSourceFactory implements Factory<DocumentSourceNetworkDataSource> {
  private final DocumentModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Other URLs in this package are also bound as plain String, so the provider passed in this
   * position decides which URL string the data source receives.
   */
  private final Provider<String> documentUrlProvider;

  public DocumentModule_ProviderModule_ProvideDocumentSourceNetworkDataSourceFactory(
      DocumentModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> documentUrlProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.documentUrlProvider = documentUrlProvider;
  }

  /**
   * Nothing is cached; each call asks both providers again before building.
   */
  @Override
  public DocumentSourceNetworkDataSource get() {
    return provideDocumentSourceNetworkDataSource(module, communicationProvider.get(), documentUrlProvider.get());
  }

  public static DocumentModule_ProviderModule_ProvideDocumentSourceNetworkDataSourceFactory create(
      DocumentModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> documentUrlProvider) {
    return new DocumentModule_ProviderModule_ProvideDocumentSourceNetworkDataSourceFactory(module, communicationProvider, documentUrlProvider);
  }

  /**
   * Usable directly when both dependencies are already at hand; only a null return is rejected.
   */
  public static DocumentSourceNetworkDataSource provideDocumentSourceNetworkDataSource(
      DocumentModule.ProviderModule module,
      CommunicationProvider communicationProvider,
      String documentUrl) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentSourceNetworkDataSource(communicationProvider, documentUrl));
  }
}
