/*
 * Builds the EgaNetworkConnector for Dagger from an OkHttpClient, a SessionInteractor, a Gson and
 * a converter from ErrorMessageDTO to ErrorMessage. Each dependency arrives as a Provider stored
 * at construction. get() resolves all four and hands them to the static provideNetworkConnector,
 * which lets the module build the connector and rejects null. The same four kinds of dependency
 * also feed the feature-toggle data source factory, whose Providers are wired separately. No
 * connector is held between calls.
 */
package com.ibm.ega.android.communication.di;

import com.google.gson.Gson;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.http.EgaNetworkConnector;
import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO;
import com.ibm.ega.android.communication.models.items.ErrorMessage;
import com.ibm.ega.android.communication.session.SessionInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CommunicationModule_ProviderModule_ProvideNetworkConnectorFactory implements Factory<EgaNetworkConnector> {
  private final CommunicationModule.ProviderModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the converter from ErrorMessageDTO to ErrorMessage that is handed to the module
   * alongside the HTTP client, session interactor and Gson.
   */
  private final Provider<ModelConverter<ErrorMessageDTO, ErrorMessage>> errorMessageConverterProvider;

  public CommunicationModule_ProviderModule_ProvideNetworkConnectorFactory(
      CommunicationModule.ProviderModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionInteractor> sessionInteractorProvider, Provider<Gson> gsonProvider,
      Provider<ModelConverter<ErrorMessageDTO, ErrorMessage>> errorMessageConverterProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.errorMessageConverterProvider = errorMessageConverterProvider;
  }

  @Override
  public EgaNetworkConnector get() {
    // Argument order here is client, session interactor, Gson, converter, and it must match
    // provideNetworkConnector; all four are resolved on every call.
    return provideNetworkConnector(module, okHttpClientProvider.get(), sessionInteractorProvider.get(), gsonProvider.get(), errorMessageConverterProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideNetworkConnectorFactory create(
      CommunicationModule.ProviderModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionInteractor> sessionInteractorProvider, Provider<Gson> gsonProvider,
      Provider<ModelConverter<ErrorMessageDTO, ErrorMessage>> errorMessageConverterProvider) {
    return new CommunicationModule_ProviderModule_ProvideNetworkConnectorFactory(module, okHttpClientProvider, sessionInteractorProvider, gsonProvider, errorMessageConverterProvider);
  }

  public static EgaNetworkConnector provideNetworkConnector(
      CommunicationModule.ProviderModule instance, OkHttpClient okHttpClient,
      SessionInteractor sessionInteractor, Gson gson,
      ModelConverter<ErrorMessageDTO, ErrorMessage> errorMessageConverter) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkConnector(okHttpClient, sessionInteractor, gson, errorMessageConverter));
  }
}
