/*
 * Supplies a PractitionerProvider to Dagger by calling the ProviderModule's
 * providePractitionerProvider with a Configuration taken from an injected Provider. Callers either
 * build an instance through create and call get, or call the static providePractitionerProvider
 * directly with values they already hold.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.android.practitioner.PractitionerProvider;
import com.ibm.ega.document.DocumentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentModule_ProviderModule_ProvidePractitionerProviderFactory implements Factory<PractitionerProvider> {
  private final DocumentModule.ProviderModule module;

  private final Provider<DocumentProvider.Configuration> configurationProvider;

  public DocumentModule_ProviderModule_ProvidePractitionerProviderFactory(
      DocumentModule.ProviderModule module,
      Provider<DocumentProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public PractitionerProvider get() {
    // Each call fetches a Configuration again and invokes the module again, so this factory caches
    // nothing and any scoping must come from elsewhere in the graph.
    return providePractitionerProvider(module, configurationProvider.get());
  }

  public static DocumentModule_ProviderModule_ProvidePractitionerProviderFactory create(
      DocumentModule.ProviderModule module,
      Provider<DocumentProvider.Configuration> configurationProvider) {
    return new DocumentModule_ProviderModule_ProvidePractitionerProviderFactory(module, configurationProvider);
  }

  public static PractitionerProvider providePractitionerProvider(DocumentModule.ProviderModule instance,
      DocumentProvider.Configuration configuration) {
    // A null from the module makes this throw a NullPointerException, so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePractitionerProvider(configuration));
  }
}
