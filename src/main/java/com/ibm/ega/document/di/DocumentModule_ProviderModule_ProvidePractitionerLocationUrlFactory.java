/*
 * Resolves the practitioner location URL string from the DocumentProvider.Configuration. get pulls
 * the configuration and passes it to the static providePractitionerLocationUrl. That method asks
 * the module for the string and throws NullPointerException if it is null.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.document.DocumentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentModule_ProviderModule_ProvidePractitionerLocationUrlFactory implements Factory<String> {
  private final DocumentModule.ProviderModule module;

  /**
   * The same configuration type feeds the document URL factory, so both URLs come from one
   * configuration object.
   */
  private final Provider<DocumentProvider.Configuration> configurationProvider;

  public DocumentModule_ProviderModule_ProvidePractitionerLocationUrlFactory(
      DocumentModule.ProviderModule module,
      Provider<DocumentProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Delegates to the static method; the configuration is read fresh on each call.
   */
  @Override
  public String get() {
    return providePractitionerLocationUrl(module, configurationProvider.get());
  }

  public static DocumentModule_ProviderModule_ProvidePractitionerLocationUrlFactory create(
      DocumentModule.ProviderModule module,
      Provider<DocumentProvider.Configuration> configurationProvider) {
    return new DocumentModule_ProviderModule_ProvidePractitionerLocationUrlFactory(module, configurationProvider);
  }

  /**
   * Only null is rejected; an empty or malformed string is returned as the module produced it.
   */
  public static String providePractitionerLocationUrl(
      DocumentModule.ProviderModule module,
      DocumentProvider.Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(module.providePractitionerLocationUrl(configuration));
  }
}
