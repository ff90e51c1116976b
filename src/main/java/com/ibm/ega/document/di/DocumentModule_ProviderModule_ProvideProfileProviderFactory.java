/*
 * Builds a ProfileProvider for Dagger from the ProviderModule and a Configuration. get resolves
 * the Configuration and forwards both to the static provideProfileProvider, which makes the call
 * to the module.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.android.profile.ProfileProvider;
import com.ibm.ega.document.DocumentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentModule_ProviderModule_ProvideProfileProviderFactory implements Factory<ProfileProvider> {
  private final DocumentModule.ProviderModule module;

  private final Provider<DocumentProvider.Configuration> configurationProvider;

  public DocumentModule_ProviderModule_ProvideProfileProviderFactory(
      DocumentModule.ProviderModule module,
      Provider<DocumentProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ProfileProvider get() {
    // The Configuration is fetched anew and the module is called on every get, so repeated calls
    // may give different ProfileProvider objects.
    return provideProfileProvider(module, configurationProvider.get());
  }

  public static DocumentModule_ProviderModule_ProvideProfileProviderFactory create(
      DocumentModule.ProviderModule module,
      Provider<DocumentProvider.Configuration> configurationProvider) {
    return new DocumentModule_ProviderModule_ProvideProfileProviderFactory(module, configurationProvider);
  }

  public static ProfileProvider provideProfileProvider(DocumentModule.ProviderModule instance,
      DocumentProvider.Configuration configuration) {
    // A null result from the module ends in a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileProvider(configuration));
  }
}
