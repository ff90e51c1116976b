/*
 * Supplies a MetaDTOFactory to Dagger by calling the ProviderModule's provideMetaDTOFactory, which
 * needs no further dependencies. get() and the static provideMetaDTOFactory take one path, and the
 * class stores only the module.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.factory.MetaDTOFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunicationModule_ProviderModule_ProvideMetaDTOFactoryFactory implements Factory<MetaDTOFactory> {
  private final CommunicationModule.ProviderModule module;

  public CommunicationModule_ProviderModule_ProvideMetaDTOFactoryFactory(
      CommunicationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public MetaDTOFactory get() {
    return provideMetaDTOFactory(module);
  }

  public static CommunicationModule_ProviderModule_ProvideMetaDTOFactoryFactory create(
      CommunicationModule.ProviderModule module) {
    return new CommunicationModule_ProviderModule_ProvideMetaDTOFactoryFactory(module);
  }

  public static MetaDTOFactory provideMetaDTOFactory(CommunicationModule.ProviderModule instance) {
    // Throws a NullPointerException if the module returns null, so injection sites never receive a
    // null factory.
    return Preconditions.checkNotNullFromProvides(instance.provideMetaDTOFactory());
  }
}
