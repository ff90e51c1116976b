/*
 * Supplies the CommunicationProvider for the document component by delegating to
 * ProviderModule.provideCommunicationProvider, with the configuration resolved from the stored
 * provider. The factory itself calls the module on every get(). The component wraps this factory
 * in DoubleCheck, so the module method runs at most once per component.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.document.DocumentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentModule_ProviderModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final DocumentModule.ProviderModule module;

  private final Provider<DocumentProvider.Configuration> configurationProvider;

  public DocumentModule_ProviderModule_ProvideCommunicationProviderFactory(
      DocumentModule.ProviderModule module,
      Provider<DocumentProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static DocumentModule_ProviderModule_ProvideCommunicationProviderFactory create(
      DocumentModule.ProviderModule module,
      Provider<DocumentProvider.Configuration> configurationProvider) {
    return new DocumentModule_ProviderModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(DocumentModule.ProviderModule module,
      DocumentProvider.Configuration configuration) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null CommunicationProvider never reaches the converters and data sources that depend on it.
    return Preconditions.checkNotNullFromProvides(module.provideCommunicationProvider(configuration));
  }
}
