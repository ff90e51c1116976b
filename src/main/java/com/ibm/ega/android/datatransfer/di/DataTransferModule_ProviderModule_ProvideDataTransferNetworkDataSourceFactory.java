/*
 * Supplies a DataTransferNetworkDataSource on request. It resolves a CommunicationProvider, a URL
 * String and an ErrorMessageConverter from their Providers. It then hands these, with the stored
 * module, to the module's provideDataTransferNetworkDataSource. create() only builds the factory,
 * and the static provide method is the step that get() uses and that callers holding
 * already-resolved values can call directly. Nothing is cached, so each get() asks every Provider
 * again and calls the module again.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ErrorMessageConverter;
import com.ibm.ega.android.datatransfer.data.repositories.DataTransferNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataTransferModule_ProviderModule_ProvideDataTransferNetworkDataSourceFactory implements Factory<DataTransferNetworkDataSource> {
  private final DataTransferModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  // Any Provider<String> can be passed here, because the constructor does not check which one it
  // is. Its value reaches the module as the URL argument.
  private final Provider<String> dataTransferUrlProvider;

  private final Provider<ErrorMessageConverter> errorMessageConverterProvider;

  public DataTransferModule_ProviderModule_ProvideDataTransferNetworkDataSourceFactory(
      DataTransferModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> dataTransferUrlProvider,
      Provider<ErrorMessageConverter> errorMessageConverterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.dataTransferUrlProvider = dataTransferUrlProvider;
    this.errorMessageConverterProvider = errorMessageConverterProvider;
  }

  @Override
  public DataTransferNetworkDataSource get() {
    // Arguments are evaluated left to right, so the communication provider is resolved before the
    // URL and the error converter. If any Provider throws, the later Providers are not called and
    // the module is never reached.
    return provideDataTransferNetworkDataSource(module, communicationProvider.get(), dataTransferUrlProvider.get(), errorMessageConverterProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideDataTransferNetworkDataSourceFactory create(
      DataTransferModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> dataTransferUrlProvider,
      Provider<ErrorMessageConverter> errorMessageConverterProvider) {
    return new DataTransferModule_ProviderModule_ProvideDataTransferNetworkDataSourceFactory(module, communicationProvider, dataTransferUrlProvider, errorMessageConverterProvider);
  }

  public static DataTransferNetworkDataSource provideDataTransferNetworkDataSource(
      DataTransferModule.ProviderModule instance, CommunicationProvider communicationProvider,
      String dataTransferUrl, ErrorMessageConverter errorMessageConverter) {
    // checkNotNullFromProvides returns the module's result unchanged when it is non-null and
    // throws NullPointerException when it is null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideDataTransferNetworkDataSource(communicationProvider, dataTransferUrl, errorMessageConverter));
  }
}
