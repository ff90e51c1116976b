/*
 * Builds a ProcedureNetworkDataSource for dependency injection by delegating to
 * ProcedureModule.ProviderModule. The constructor or the static create method stores the module
 * and six providers, and no dependency is resolved at that point. Each get call pulls one value
 * from every provider and passes them, in the module method's parameter order, to the static
 * provideProcedureNetworkDataSource. That method calls the module and rejects a null result. The
 * factory caches nothing, so every get call asks the module again and re-reads all six providers.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.procedure.converter.CheckupStatusRequestConverter;
import com.ibm.ega.android.procedure.converter.CheckupStatusResponseConverter;
import com.ibm.ega.android.procedure.converter.ProcedureConverter;
import com.ibm.ega.android.procedure.data.repositories.procedure.ProcedureNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ProcedureModule_ProviderModule_ProvideProcedureNetworkDataSourceFactory implements Factory<ProcedureNetworkDataSource> {
  /**
   * Module whose provideProcedureNetworkDataSource does the actual construction; it stays fixed
   * for the factory's lifetime.
   */
  private final ProcedureModule.ProviderModule module;

  /**
   * Supplies the base URL string; it is read on every get call, so a provider that returns
   * different values yields data sources built with different URLs.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<CommunicationProvider> communicationProvider;

  private final Provider<ProcedureConverter> procedureConverterProvider;

  private final Provider<CheckupStatusResponseConverter> checkupStatusResponseConverterProvider;

  private final Provider<CheckupStatusRequestConverter> checkupStatusRequestConverterProvider;

  /**
   * Last of the six dependency providers; the field order matches the argument order used in get
   * and in the module call.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ProcedureModule_ProviderModule_ProvideProcedureNetworkDataSourceFactory(
      ProcedureModule.ProviderModule module, Provider<String> baseUrlProvider,
      Provider<CommunicationProvider> communicationProvider,
      Provider<ProcedureConverter> procedureConverterProvider,
      Provider<CheckupStatusResponseConverter> checkupStatusResponseConverterProvider,
      Provider<CheckupStatusRequestConverter> checkupStatusRequestConverterProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Only the providers are stored, so nothing in the dependency graph is built until get is
    // first called.
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.communicationProvider = communicationProvider;
    this.procedureConverterProvider = procedureConverterProvider;
    this.checkupStatusResponseConverterProvider = checkupStatusResponseConverterProvider;
    this.checkupStatusRequestConverterProvider = checkupStatusRequestConverterProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ProcedureNetworkDataSource get() {
    // Resolves the providers from base URL through HTTP client and passes the results straight
    // through; the static helper below makes the module call and the null check.
    return provideProcedureNetworkDataSource(
        module,
        baseUrlProvider.get(),
        communicationProvider.get(),
        procedureConverterProvider.get(),
        checkupStatusResponseConverterProvider.get(),
        checkupStatusRequestConverterProvider.get(),
        okHttpClientProvider.get());
  }

  public static ProcedureModule_ProviderModule_ProvideProcedureNetworkDataSourceFactory create(
      ProcedureModule.ProviderModule module, Provider<String> baseUrlProvider,
      Provider<CommunicationProvider> communicationProvider,
      Provider<ProcedureConverter> procedureConverterProvider,
      Provider<CheckupStatusResponseConverter> checkupStatusResponseConverterProvider,
      Provider<CheckupStatusRequestConverter> checkupStatusRequestConverterProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Same effect as the constructor; the static form lets wiring code obtain the factory without
    // a new expression.
    return new ProcedureModule_ProviderModule_ProvideProcedureNetworkDataSourceFactory(module, baseUrlProvider, communicationProvider, procedureConverterProvider, checkupStatusResponseConverterProvider, checkupStatusRequestConverterProvider, okHttpClientProvider);
  }

  public static ProcedureNetworkDataSource provideProcedureNetworkDataSource(
      ProcedureModule.ProviderModule module, String baseUrl,
      CommunicationProvider communicationProvider, ProcedureConverter procedureConverter,
      CheckupStatusResponseConverter checkupStatusResponseConverter,
      CheckupStatusRequestConverter checkupStatusRequestConverter, OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // never hands out a null data source; callers holding already-resolved arguments can call this
    // directly.
    return Preconditions.checkNotNullFromProvides(module.provideProcedureNetworkDataSource(baseUrl, communicationProvider, procedureConverter, checkupStatusResponseConverter, checkupStatusRequestConverter, okHttpClient));
  }
}
