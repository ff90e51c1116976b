/*
 * Adapts the module's provideGson method to Dagger's Factory interface. Each get() calls the
 * module again, so the caller decides whether to cache the result.
 */
package com.ibm.ega.android.dataexport.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataExportModule_ProviderModule_ProvideGsonFactory implements Factory<Gson> {
  private final DataExportModule.ProviderModule module;

  public DataExportModule_ProviderModule_ProvideGsonFactory(
      DataExportModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static DataExportModule_ProviderModule_ProvideGsonFactory create(
      DataExportModule.ProviderModule module) {
    return new DataExportModule_ProviderModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(DataExportModule.ProviderModule instance) {
    // A null returned by the module method is rejected here with an exception rather than reaching
    // the use case.
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
