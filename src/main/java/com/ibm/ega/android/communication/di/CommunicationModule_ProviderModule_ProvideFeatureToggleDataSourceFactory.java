/*
 * Supplies a FeatureToggleNetworkDataSource to Dagger by handing six injected dependencies to the
 * ProviderModule's provideFeatureToggleDataSource method. The constructor stores the module and
 * one Provider per dependency. get() resolves each Provider and passes the values to the static
 * provide method, which calls the module and rejects a null result. The class caches nothing, so
 * each get() asks the module again. Any single-instance behaviour must come from the module or
 * from a scoped wrapper around this factory.
 */
package com.ibm.ega.android.communication.di;

import com.google.gson.Gson;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.data.repositories.toggle.FeatureToggleNetworkDataSource;
import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO;
import com.ibm.ega.android.communication.models.items.ErrorMessage;
import com.ibm.ega.android.communication.models.mapper.EgaConfigurationConverter;
import com.ibm.ega.android.communication.session.SessionInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CommunicationModule_ProviderModule_ProvideFeatureToggleDataSourceFactory implements Factory<FeatureToggleNetworkDataSource> {
  /**
   * Module instance whose provideFeatureToggleDataSource does the actual construction; it is fixed
   * at creation and reused for every get().
   */
  private final CommunicationModule.ProviderModule module;

  private final Provider<SessionInteractor> sessionProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ModelConverter<ErrorMessageDTO, ErrorMessage>> errorMessageConverterProvider;

  private final Provider<EgaConfigurationConverter> egaConfigurationConverterProvider;

  /**
   * Supplies the configuration URL as a plain String; which string is bound is decided where this
   * Provider is created, not here.
   */
  private final Provider<String> configurationUrlProvider;

  public CommunicationModule_ProviderModule_ProvideFeatureToggleDataSourceFactory(
      CommunicationModule.ProviderModule module, Provider<SessionInteractor> sessionProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider,
      Provider<ModelConverter<ErrorMessageDTO, ErrorMessage>> errorMessageConverterProvider,
      Provider<EgaConfigurationConverter> egaConfigurationConverterProvider,
      Provider<String> configurationUrlProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.httpClientProvider = httpClientProvider;
    this.gsonProvider = gsonProvider;
    this.errorMessageConverterProvider = errorMessageConverterProvider;
    this.egaConfigurationConverterProvider = egaConfigurationConverterProvider;
    this.configurationUrlProvider = configurationUrlProvider;
  }

  @Override
  public FeatureToggleNetworkDataSource get() {
    // Each call resolves all six Providers anew, in the order the module method declares them, so
    // the data source receives whatever the providers yield at that moment.
    return provideFeatureToggleDataSource(module, sessionProvider.get(), httpClientProvider.get(), gsonProvider.get(), errorMessageConverterProvider.get(), egaConfigurationConverterProvider.get(), configurationUrlProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideFeatureToggleDataSourceFactory create(
      CommunicationModule.ProviderModule module, Provider<SessionInteractor> sessionProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider,
      Provider<ModelConverter<ErrorMessageDTO, ErrorMessage>> errorMessageConverterProvider,
      Provider<EgaConfigurationConverter> egaConfigurationConverterProvider,
      Provider<String> configurationUrlProvider) {
    return new CommunicationModule_ProviderModule_ProvideFeatureToggleDataSourceFactory(module, sessionProvider, httpClientProvider, gsonProvider, errorMessageConverterProvider, egaConfigurationConverterProvider, configurationUrlProvider);
  }

  /**
   * Static so callers that already hold the resolved values can build the data source without a
   * factory instance or any Provider lookups.
   */
  public static FeatureToggleNetworkDataSource provideFeatureToggleDataSource(
      CommunicationModule.ProviderModule instance, SessionInteractor sessionInteractor,
      OkHttpClient httpClient, Gson gson,
      ModelConverter<ErrorMessageDTO, ErrorMessage> errorMessageConverter,
      EgaConfigurationConverter egaConfigurationConverter, String configurationUrl) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands null to injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureToggleDataSource(sessionInteractor, httpClient, gson, errorMessageConverter, egaConfigurationConverter, configurationUrl));
  }
}
