/*
 * Supplies the Cache of DocumentType values, keyed by String or a supertype of it, through the
 * module's provideDocumentTypeCache; the module is its only dependency.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.document.models.document.DocumentType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DocumentModule_ProviderModule_ProvideDocumentTypeCacheFactory implements Factory<Cache<? super String, DocumentType>> {
  private final DocumentModule.ProviderModule module;

  public DocumentModule_ProviderModule_ProvideDocumentTypeCacheFactory(
      DocumentModule.ProviderModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again; whether the same cache instance comes back is up to the
   * module.
   */
  @Override
  public Cache<? super String, DocumentType> get() {
    return provideDocumentTypeCache(module);
  }

  public static DocumentModule_ProviderModule_ProvideDocumentTypeCacheFactory create(
      DocumentModule.ProviderModule module) {
    return new DocumentModule_ProviderModule_ProvideDocumentTypeCacheFactory(module);
  }

  /**
   * Rejects a null from the module with NullPointerException, so a misconfigured module fails when
   * the cache is requested rather than later.
   */
  public static Cache<? super String, DocumentType> provideDocumentTypeCache(
      DocumentModule.ProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentTypeCache());
  }
}
