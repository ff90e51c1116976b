/*
 * Resolves the document URL string from the DocumentProvider.Configuration. get pulls the
 * configuration from its provider and passes it to the static provideDocumentUrl. That method asks
 * the module for the string and throws NullPointerException if it is null.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.document.DocumentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentModule_ProviderModule_ProvideDocumentUrlFactory implements Factory<String> {
  private final DocumentModule.ProviderModule module;

  /**
   * Read at each get, so the URL reflects whatever configuration the provider returns at that
   * moment.
   */
  private final Provider<DocumentProvider.Configuration> configurationProvider;

  public DocumentModule_ProviderModule_ProvideDocumentUrlFactory(
      DocumentModule.ProviderModule module,
      Provider<DocumentProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Delegates to the static method so both routes share the same check.
   */
  @Override
  public String get() {
    return provideDocumentUrl(module, configurationProvider.get());
  }

  public static DocumentModule_ProviderModule_ProvideDocumentUrlFactory create(
      DocumentModule.ProviderModule module,
      Provider<DocumentProvider.Configuration> configurationProvider) {
    return new DocumentModule_ProviderModule_ProvideDocumentUrlFactory(module, configurationProvider);
  }

  /**
   * Only null is rejected; an empty string passes through unchanged.
   */
  public static String provideDocumentUrl(
      DocumentModule.ProviderModule module,
      DocumentProvider.Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentUrl(configuration));
  }
}
