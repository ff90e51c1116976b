/*
 * Produces DocumentTypeRepository objects the same way as the source repository factory. A
 * DocumentType cache provider and a DocumentTypeNetworkDataSource provider are stored, resolved on
 * each get() with the cache first, and handed to the constructor through newInstance.
 */
package com.ibm.ega.document.data.repository.types;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.document.models.document.DocumentType;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocumentTypeRepository_Factory implements Factory<DocumentTypeRepository> {
  private final Provider<Cache<? super String, DocumentType>> cacheProvider;

  private final Provider<DocumentTypeNetworkDataSource> networkProvider;

  public DocumentTypeRepository_Factory(Provider<Cache<? super String, DocumentType>> cacheProvider,
      Provider<DocumentTypeNetworkDataSource> networkProvider) {
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public DocumentTypeRepository get() {
    // Each call yields a new repository. The component wraps this factory in DoubleCheck so that
    // it runs at most once per component.
    return newInstance(cacheProvider.get(), networkProvider.get());
  }

  public static DocumentTypeRepository_Factory create(
      Provider<Cache<? super String, DocumentType>> cacheProvider,
      Provider<DocumentTypeNetworkDataSource> networkProvider) {
    return new DocumentTypeRepository_Factory(cacheProvider, networkProvider);
  }

  public static DocumentTypeRepository newInstance(Cache<? super String, DocumentType> cache,
      DocumentTypeNetworkDataSource networkDataSource) {
    return new DocumentTypeRepository(cache, networkDataSource);
  }
}
