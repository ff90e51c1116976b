/*
 * Supplies the DataSignFactory from the module's no-argument provideDataSignFactory, with get()
 * delegating to the static method.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.encryption.engine.DataSignFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunicationModule_ProviderModule_ProvideDataSignFactoryFactory implements Factory<DataSignFactory> {
  private final CommunicationModule.ProviderModule module;

  public CommunicationModule_ProviderModule_ProvideDataSignFactoryFactory(
      CommunicationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public DataSignFactory get() {
    // Each call reaches the module; whether the same DataSignFactory comes back depends on the
    // module method.
    return provideDataSignFactory(module);
  }

  public static CommunicationModule_ProviderModule_ProvideDataSignFactoryFactory create(
      CommunicationModule.ProviderModule module) {
    return new CommunicationModule_ProviderModule_ProvideDataSignFactoryFactory(module);
  }

  public static DataSignFactory provideDataSignFactory(CommunicationModule.ProviderModule module) {
    // A null result from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideDataSignFactory());
  }
}
