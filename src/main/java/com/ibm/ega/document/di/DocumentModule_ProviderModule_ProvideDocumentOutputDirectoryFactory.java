/*
 * Derives the File used as the document output directory from the DocumentProvider.Configuration.
 * get resolves the configuration from its provider and passes it to the static
 * provideDocumentOutputDirectory. That method lets the module compute the File and turns a null
 * result into a NullPointerException.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.document.DocumentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class DocumentModule_ProviderModule_ProvideDocumentOutputDirectoryFactory implements Factory<File> {
  private final DocumentModule.ProviderModule module;

  /**
   * The configuration is read when get runs, not captured when the factory is built.
   */
  private final Provider<DocumentProvider.Configuration> configurationProvider;

  public DocumentModule_ProviderModule_ProvideDocumentOutputDirectoryFactory(
      DocumentModule.ProviderModule module,
      Provider<DocumentProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Each call asks the module again, so any change in what the configuration provider returns
   * shows up in the next File.
   */
  @Override
  public File get() {
    return provideDocumentOutputDirectory(module, configurationProvider.get());
  }

  public static DocumentModule_ProviderModule_ProvideDocumentOutputDirectoryFactory create(
      DocumentModule.ProviderModule module,
      Provider<DocumentProvider.Configuration> configurationProvider) {
    return new DocumentModule_ProviderModule_ProvideDocumentOutputDirectoryFactory(module, configurationProvider);
  }

  /**
   * Used by get and by any caller that already holds a configuration; how the directory is derived
   * is left to the module.
   */
  public static File provideDocumentOutputDirectory(
      DocumentModule.ProviderModule module,
      DocumentProvider.Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentOutputDirectory(configuration));
  }
}
