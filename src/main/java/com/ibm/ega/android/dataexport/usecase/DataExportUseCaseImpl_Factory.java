/*
 * Creates DataExportUseCaseImpl objects from a Gson provider. It pulls a Gson on each get() and
 * passes it to the constructor, keeping no cache of its own.
 */
package com.ibm.ega.android.dataexport.usecase;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataExportUseCaseImpl_Factory implements Factory<DataExportUseCaseImpl> {
  private final Provider<Gson> gsonConverterProvider;

  public DataExportUseCaseImpl_Factory(Provider<Gson> gsonConverterProvider) {
    this.gsonConverterProvider = gsonConverterProvider;
  }

  @Override
  public DataExportUseCaseImpl get() {
    return newInstance(gsonConverterProvider.get());
  }

  public static DataExportUseCaseImpl_Factory create(Provider<Gson> gsonConverterProvider) {
    return new DataExportUseCaseImpl_Factory(gsonConverterProvider);
  }

  /**
   * Static path used by get(), and also callable directly when a Gson is already at hand.
   */
  public static DataExportUseCaseImpl newInstance(Gson gsonConverter) {
    return new DataExportUseCaseImpl(gsonConverter);
  }
}
