/*
 * Supplies the EncryptionKeyFactory, built by the module's provideEncryptionKeyFactory from the
 * Configuration its provider returns. The configuration is the only input, so any setup value the
 * key factory needs must reach it through that object and not through this class.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.encryption.engine.EncryptionKeyFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationModule_ProviderModule_ProvideEncryptionKeyFactoryFactory implements Factory<EncryptionKeyFactory> {
  private final CommunicationModule.ProviderModule module;

  private final Provider<CommunicationProvider.Configuration> configurationProvider;

  public CommunicationModule_ProviderModule_ProvideEncryptionKeyFactoryFactory(
      CommunicationModule.ProviderModule module,
      Provider<CommunicationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public EncryptionKeyFactory get() {
    // The configuration is fetched on each call and passed straight to the module; this class
    // keeps no reference to a built key factory.
    return provideEncryptionKeyFactory(module, configurationProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideEncryptionKeyFactoryFactory create(
      CommunicationModule.ProviderModule module,
      Provider<CommunicationProvider.Configuration> configurationProvider) {
    return new CommunicationModule_ProviderModule_ProvideEncryptionKeyFactoryFactory(module, configurationProvider);
  }

  public static EncryptionKeyFactory provideEncryptionKeyFactory(
      CommunicationModule.ProviderModule module,
      CommunicationProvider.Configuration configuration) {
    // A null key factory from the module raises a NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideEncryptionKeyFactory(configuration));
  }
}
