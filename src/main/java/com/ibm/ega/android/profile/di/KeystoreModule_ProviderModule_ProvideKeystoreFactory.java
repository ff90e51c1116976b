/*
 * Supplies a java.security.KeyStore straight from KeystoreModule.ProviderModule; no other
 * dependencies are involved, so get simply asks the module.
 */
package com.ibm.ega.android.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.KeyStore;

public final class KeystoreModule_ProviderModule_ProvideKeystoreFactory implements Factory<KeyStore> {
  private final KeystoreModule.ProviderModule module;

  public KeystoreModule_ProviderModule_ProvideKeystoreFactory(KeystoreModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public KeyStore get() {
    return provideKeystore(module);
  }

  public static KeystoreModule_ProviderModule_ProvideKeystoreFactory create(KeystoreModule.ProviderModule module) {
    return new KeystoreModule_ProviderModule_ProvideKeystoreFactory(module);
  }

  public static KeyStore provideKeystore(KeystoreModule.ProviderModule instance) {
    // A null keystore from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideKeystore());
  }
}
