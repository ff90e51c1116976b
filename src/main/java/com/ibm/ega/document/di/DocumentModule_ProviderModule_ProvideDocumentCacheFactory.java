/*
 * Supplies the document cache, a Cache whose key type is String or a supertype of it and whose
 * values are Document, by calling the module's provideDocumentCache. Both get and the static
 * provideDocumentCache take the same path, so both apply the same non-null check.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.document.models.document.Document;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DocumentModule_ProviderModule_ProvideDocumentCacheFactory implements Factory<Cache<? super String, Document>> {
  /**
   * The module is the only dependency, so no Provider fields are needed.
   */
  private final DocumentModule.ProviderModule module;

  public DocumentModule_ProviderModule_ProvideDocumentCacheFactory(
      DocumentModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, Document> get() {
    return provideDocumentCache(module);
  }

  public static DocumentModule_ProviderModule_ProvideDocumentCacheFactory create(
      DocumentModule.ProviderModule module) {
    return new DocumentModule_ProviderModule_ProvideDocumentCacheFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
   * never receive a null cache.
   */
  public static Cache<? super String, Document> provideDocumentCache(
      DocumentModule.ProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentCache());
  }
}
