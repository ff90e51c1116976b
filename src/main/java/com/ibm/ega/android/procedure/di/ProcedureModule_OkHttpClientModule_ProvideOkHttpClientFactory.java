/*
 * Supplies an OkHttpClient to the dependency graph. It fetches a CommunicationProvider from its
 * Provider and hands it to the OkHttpClientModule's provideOkHttpClient. The instance get() and
 * the static provideOkHttpClient share one path, so both run the same null check.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.android.communication.CommunicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ProcedureModule_OkHttpClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ProcedureModule.OkHttpClientModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public ProcedureModule_OkHttpClientModule_ProvideOkHttpClientFactory(ProcedureModule.OkHttpClientModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public OkHttpClient get() {
    // The CommunicationProvider is fetched on every get() and no client is kept in this factory,
    // so each call returns whatever the module builds for that call.
    return provideOkHttpClient(module, communicationProvider.get());
  }

  public static ProcedureModule_OkHttpClientModule_ProvideOkHttpClientFactory create(
      ProcedureModule.OkHttpClientModule module, Provider<CommunicationProvider> communicationProvider) {
    return new ProcedureModule_OkHttpClientModule_ProvideOkHttpClientFactory(module, communicationProvider);
  }

  public static OkHttpClient provideOkHttpClient(ProcedureModule.OkHttpClientModule module,
      CommunicationProvider communicationProvider) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException rather than
    // passing null on to the caller.
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(communicationProvider));
  }
}
