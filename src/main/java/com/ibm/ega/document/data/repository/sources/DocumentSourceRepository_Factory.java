/*
 * Produces DocumentSourceRepository objects from a DocumentSource cache provider and a network
 * data source provider. get() resolves the cache first and then the network source. newInstance
 * passes them to the constructor in that order, and the factory keeps no instance of its own.
 */
package com.ibm.ega.document.data.repository.sources;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.document.models.document.DocumentSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocumentSourceRepository_Factory implements Factory<DocumentSourceRepository> {
  // The ? super String bound means a Cache keyed by String, or by a supertype such as Object, is
  // accepted, with DocumentSource values.
  private final Provider<Cache<? super String, DocumentSource>> cacheProvider;

  private final Provider<DocumentSourceNetworkDataSource> networkProvider;

  public DocumentSourceRepository_Factory(
      Provider<Cache<? super String, DocumentSource>> cacheProvider,
      Provider<DocumentSourceNetworkDataSource> networkProvider) {
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public DocumentSourceRepository get() {
    return newInstance(cacheProvider.get(), networkProvider.get());
  }

  public static DocumentSourceRepository_Factory create(
      Provider<Cache<? super String, DocumentSource>> cacheProvider,
      Provider<DocumentSourceNetworkDataSource> networkProvider) {
    return new DocumentSourceRepository_Factory(cacheProvider, networkProvider);
  }

  public static DocumentSourceRepository newInstance(Cache<? super String, DocumentSource> cache,
      DocumentSourceNetworkDataSource networkDataSource) {
    return new DocumentSourceRepository(cache, networkDataSource);
  }
}
