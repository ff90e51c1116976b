/*
 * Supplies a DataTransferCreateDataSource that DataTransferModule.ProviderModule assembles from a
 * CommunicationProvider, a data-transfer URL string and an ErrorMessageConverter. The constructor
 * stores the three providers. get() resolves each one and passes the values through the static
 * provide method, which calls the module and null-checks what it returns.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ErrorMessageConverter;
import com.ibm.ega.android.datatransfer.data.repositories.DataTransferCreateDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataTransferModule_ProviderModule_ProvideDataTransferCreateDataSourceFactory implements Factory<DataTransferCreateDataSource> {
  private final DataTransferModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * The field is a plain Provider<String>, so the factory cannot check that it yields the
   * data-transfer URL rather than another String binding such as the care-provider URL. The code
   * that wires it must pick the right one.
   */
  private final Provider<String> dataTransferUrlProvider;

  private final Provider<ErrorMessageConverter> errorMessageConverterProvider;

  public DataTransferModule_ProviderModule_ProvideDataTransferCreateDataSourceFactory(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> dataTransferUrlProvider,
      Provider<ErrorMessageConverter> errorMessageConverterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.dataTransferUrlProvider = dataTransferUrlProvider;
    this.errorMessageConverterProvider = errorMessageConverterProvider;
  }

  @Override
  public DataTransferCreateDataSource get() {
    // Providers are resolved left to right in the order the module method expects: communication
    // provider, URL, then error converter. An exception from any of them aborts get() before the
    // module is called.
    return provideDataTransferCreateDataSource(module, communicationProvider.get(), dataTransferUrlProvider.get(), errorMessageConverterProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideDataTransferCreateDataSourceFactory create(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> dataTransferUrlProvider,
      Provider<ErrorMessageConverter> errorMessageConverterProvider) {
    return new DataTransferModule_ProviderModule_ProvideDataTransferCreateDataSourceFactory(module, communicationProvider, dataTransferUrlProvider, errorMessageConverterProvider);
  }

  public static DataTransferCreateDataSource provideDataTransferCreateDataSource(
      DataTransferModule.ProviderModule instance,
      CommunicationProvider communicationProvider,
      String dataTransferUrl,
      ErrorMessageConverter errorMessageConverter) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataTransferCreateDataSource(communicationProvider, dataTransferUrl, errorMessageConverter));
  }
}
