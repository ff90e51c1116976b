/*
 * Supplies a PublicKeyEncryptor.Factory to Dagger by calling the ProviderModule's
 * providePublicKeyEncryptorFactory, which needs no other dependencies. The class keeps only the
 * module; get() and the static providePublicKeyEncryptorFactory take the same path, and a null
 * from the module raises a NullPointerException.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.encryption.PublicKeyEncryptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunicationModule_ProviderModule_ProvidePublicKeyEncryptorFactoryFactory implements Factory<PublicKeyEncryptor.Factory> {
  private final CommunicationModule.ProviderModule module;

  public CommunicationModule_ProviderModule_ProvidePublicKeyEncryptorFactoryFactory(
      CommunicationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public PublicKeyEncryptor.Factory get() {
    return providePublicKeyEncryptorFactory(module);
  }

  public static CommunicationModule_ProviderModule_ProvidePublicKeyEncryptorFactoryFactory create(
      CommunicationModule.ProviderModule module) {
    return new CommunicationModule_ProviderModule_ProvidePublicKeyEncryptorFactoryFactory(module);
  }

  public static PublicKeyEncryptor.Factory providePublicKeyEncryptorFactory(
      CommunicationModule.ProviderModule instance) {
    // Static so the module result can be obtained without a factory instance; both routes run the
    // same null check.
    return Preconditions.checkNotNullFromProvides(instance.providePublicKeyEncryptorFactory());
  }
}
