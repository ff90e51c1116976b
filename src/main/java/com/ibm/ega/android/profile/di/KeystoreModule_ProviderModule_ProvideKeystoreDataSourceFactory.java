/*
 * Supplies a KeystoreDataSource by resolving a java.security.KeyStore and a CommunicationProvider
 * from their providers on each get and passing them to KeystoreModule.ProviderModule's
 * provideKeystoreDataSource through the static helper of the same name.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.profile.data.repositories.keystore.KeystoreDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.KeyStore;

import javax.inject.Provider;

public final class KeystoreModule_ProviderModule_ProvideKeystoreDataSourceFactory implements Factory<KeystoreDataSource> {
  private final KeystoreModule.ProviderModule module;

  /**
   * Provider of the KeyStore handed to the module; the store is obtained inside get, not when this
   * factory is built.
   */
  private final Provider<KeyStore> keystoreProvider;

  private final Provider<CommunicationProvider> communicationProvider;

  public KeystoreModule_ProviderModule_ProvideKeystoreDataSourceFactory(
      KeystoreModule.ProviderModule module,
      Provider<KeyStore> keystoreProvider,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.keystoreProvider = keystoreProvider;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public KeystoreDataSource get() {
    // The keystore provider is queried before the communication provider, so a failure loading the
    // KeyStore prevents the communication dependency from being requested.
    return provideKeystoreDataSource(module, keystoreProvider.get(), communicationProvider.get());
  }

  public static KeystoreModule_ProviderModule_ProvideKeystoreDataSourceFactory create(
      KeystoreModule.ProviderModule module,
      Provider<KeyStore> keystoreProvider,
      Provider<CommunicationProvider> communicationProvider) {
    return new KeystoreModule_ProviderModule_ProvideKeystoreDataSourceFactory(module, keystoreProvider, communicationProvider);
  }

  public static KeystoreDataSource provideKeystoreDataSource(
      KeystoreModule.ProviderModule instance,
      KeyStore keystore,
      CommunicationProvider communicationProvider) {
    // Turns a null data source from the module into a NullPointerException rather than returning
    // it.
    return Preconditions.checkNotNullFromProvides(instance.provideKeystoreDataSource(keystore, communicationProvider));
  }
}
