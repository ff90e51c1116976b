/*
 * Assembles the network data source for documents from four dependencies: a CommunicationProvider,
 * a URL string, an output directory File and a DocumentConverter. The constructor only stores the
 * providers, and nothing is resolved until get runs. get calls each provider once, in the order
 * communication, URL, directory, converter, and passes the results to the static
 * provideDocumentNetworkDataSource. That method forwards them unchanged to the module and throws
 * NullPointerException if the module returns null.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.document.converter.DocumentConverter;
import com.ibm.ega.document.data.repository.documents.DocumentNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class DocumentModule_ProviderModule_ProvideDocumentNetworkDataSourceFactory implements Factory<DocumentNetworkDataSource> {
  private final DocumentModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Other bindings in this package also produce a plain String or a File, so these two providers
   * are told apart only by their position in the constructor and in create; swapping the arguments
   * would hand the data source the wrong URL or directory.
   */
  private final Provider<String> documentUrlProvider;

  private final Provider<File> documentOutputDirProvider;

  private final Provider<DocumentConverter> converterProvider;

  public DocumentModule_ProviderModule_ProvideDocumentNetworkDataSourceFactory(
      DocumentModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> documentUrlProvider,
      Provider<File> documentOutputDirProvider,
      Provider<DocumentConverter> converterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.documentUrlProvider = documentUrlProvider;
    this.documentOutputDirProvider = documentOutputDirProvider;
    this.converterProvider = converterProvider;
  }

  /**
   * Every call resolves all four providers again. Repeated get calls can therefore yield distinct
   * data sources unless the module or the providers return shared instances.
   */
  @Override
  public DocumentNetworkDataSource get() {
    return provideDocumentNetworkDataSource(module, communicationProvider.get(), documentUrlProvider.get(), documentOutputDirProvider.get(), converterProvider.get());
  }

  public static DocumentModule_ProviderModule_ProvideDocumentNetworkDataSourceFactory create(
      DocumentModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> documentUrlProvider,
      Provider<File> documentOutputDirProvider,
      Provider<DocumentConverter> converterProvider) {
    return new DocumentModule_ProviderModule_ProvideDocumentNetworkDataSourceFactory(module, communicationProvider, documentUrlProvider, documentOutputDirProvider, converterProvider);
  }

  /**
   * Static entry point for callers that already hold resolved dependencies; the arguments reach
   * the module in the order they are received.
   */
  public static DocumentNetworkDataSource provideDocumentNetworkDataSource(
      DocumentModule.ProviderModule module,
      CommunicationProvider communicationProvider,
      String documentUrl,
      File documentOutputDir,
      DocumentConverter converter) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentNetworkDataSource(communicationProvider, documentUrl, documentOutputDir, converter));
  }
}
