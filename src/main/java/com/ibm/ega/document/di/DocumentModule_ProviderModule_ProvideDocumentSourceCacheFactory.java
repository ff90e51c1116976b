/*
 * Supplies the Cache of DocumentSource values, keyed by String or a supertype of it, by calling
 * the module's provideDocumentSourceCache. It takes no other dependencies, so only the module is
 * stored.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.document.models.document.DocumentSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DocumentModule_ProviderModule_ProvideDocumentSourceCacheFactory implements Factory<Cache<? super String, DocumentSource>> {
  private final DocumentModule.ProviderModule module;

  public DocumentModule_ProviderModule_ProvideDocumentSourceCacheFactory(
      DocumentModule.ProviderModule module) {
    this.module = module;
  }

  /**
   * Delegates to the static method, so both ways in share one null check.
   */
  @Override
  public Cache<? super String, DocumentSource> get() {
    return provideDocumentSourceCache(module);
  }

  public static DocumentModule_ProviderModule_ProvideDocumentSourceCacheFactory create(
      DocumentModule.ProviderModule module) {
    return new DocumentModule_ProviderModule_ProvideDocumentSourceCacheFactory(module);
  }

  /**
   * A null cache from the module raises NullPointerException here rather than at some later use of
   * the cache.
   */
  public static Cache<? super String, DocumentSource> provideDocumentSourceCache(
      DocumentModule.ProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentSourceCache());
  }
}
