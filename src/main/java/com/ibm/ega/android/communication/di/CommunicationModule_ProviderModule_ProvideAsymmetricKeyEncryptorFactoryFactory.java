/*
 * Supplies AsymmetricKeyEncryptorFactory objects by calling
 * ProviderModule.provideAsymmetricKeyEncryptorFactory, which takes no inputs. The module reference
 * is therefore the only state here. Each get repeats the module call and checks the result for
 * null.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.encryption.AsymmetricKeyEncryptorFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunicationModule_ProviderModule_ProvideAsymmetricKeyEncryptorFactoryFactory implements Factory<AsymmetricKeyEncryptorFactory> {
  private final CommunicationModule.ProviderModule module;

  public CommunicationModule_ProviderModule_ProvideAsymmetricKeyEncryptorFactoryFactory(
      CommunicationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public AsymmetricKeyEncryptorFactory get() {
    return provideAsymmetricKeyEncryptorFactory(module);
  }

  public static CommunicationModule_ProviderModule_ProvideAsymmetricKeyEncryptorFactoryFactory create(
      CommunicationModule.ProviderModule module) {
    return new CommunicationModule_ProviderModule_ProvideAsymmetricKeyEncryptorFactoryFactory(module);
  }

  public static AsymmetricKeyEncryptorFactory provideAsymmetricKeyEncryptorFactory(
      CommunicationModule.ProviderModule instance) {
    // Nothing is cached in this class, so whether callers share one encryptor factory depends
    // entirely on the module method.
    return Preconditions.checkNotNullFromProvides(instance.provideAsymmetricKeyEncryptorFactory());
  }
}
