/*
 * Supplies the EncryptionFacade from the module's no-argument provideEncryptionFacade; get()
 * delegates to the static method, which makes the module call and the null check.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.encryption.EncryptionFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunicationModule_ProviderModule_ProvideEncryptionFacadeFactory implements Factory<EncryptionFacade> {
  private final CommunicationModule.ProviderModule module;

  public CommunicationModule_ProviderModule_ProvideEncryptionFacadeFactory(
      CommunicationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public EncryptionFacade get() {
    // No instance is kept, so each get() asks the module again.
    return provideEncryptionFacade(module);
  }

  public static CommunicationModule_ProviderModule_ProvideEncryptionFacadeFactory create(
      CommunicationModule.ProviderModule module) {
    return new CommunicationModule_ProviderModule_ProvideEncryptionFacadeFactory(module);
  }

  public static EncryptionFacade provideEncryptionFacade(CommunicationModule.ProviderModule module) {
    // A null facade from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideEncryptionFacade());
  }
}
