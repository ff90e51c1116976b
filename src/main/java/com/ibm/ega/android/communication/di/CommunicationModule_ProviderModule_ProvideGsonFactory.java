/*
 * Supplies a Gson instance to Dagger by delegating to the ProviderModule's provideGson method;
 * get() and the static provideGson share the same path and null check, and nothing is cached here.
 */
package com.ibm.ega.android.communication.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunicationModule_ProviderModule_ProvideGsonFactory implements Factory<Gson> {
  private final CommunicationModule.ProviderModule module;

  public CommunicationModule_ProviderModule_ProvideGsonFactory(
      CommunicationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static CommunicationModule_ProviderModule_ProvideGsonFactory create(
      CommunicationModule.ProviderModule module) {
    return new CommunicationModule_ProviderModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(CommunicationModule.ProviderModule instance) {
    // A null Gson from the module raises a NullPointerException here instead of reaching injection
    // sites.
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
