/*
 * Creates an ImmunizationGroupNetworkDataSource from a communication provider, a URL string, a
 * group-code transformer and an error-message converter. The error-message converter has the type
 * produced by the EgaErrorMessageConverter factory in this document, so a component can feed that
 * factory in here. All four Providers are resolved inside get() and passed to the module, and this
 * factory keeps nothing between calls.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO;
import com.ibm.ega.android.communication.models.items.ErrorMessage;
import com.ibm.ega.immunization.data.repositories.groupcode.ImmunizationGroupCodeDataSourceTransformer;
import com.ibm.ega.immunization.data.repositories.groupcode.ImmunizationGroupNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImmunizationModule_ProviderModule_ProvideImmunizationGroupNetworkSourceFactory implements Factory<ImmunizationGroupNetworkDataSource> {
  private final ImmunizationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * The URL is the second argument here but comes first in the activity definition factory, so
   * take care with order when editing either factory.
   */
  private final Provider<String> urlProvider;

  /**
   * The transformer is handed to the module unchanged; what it transforms is decided by the module
   * and the data source.
   */
  private final Provider<ImmunizationGroupCodeDataSourceTransformer> transformerProvider;

  /**
   * The converter's ErrorMessageDTO-to-ErrorMessage type matches the binding the
   * EgaErrorMessageConverter factory provides.
   */
  private final Provider<ModelConverter<ErrorMessageDTO, ErrorMessage>> errorMessageConverterProvider;

  public ImmunizationModule_ProviderModule_ProvideImmunizationGroupNetworkSourceFactory(
      ImmunizationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> urlProvider,
      Provider<ImmunizationGroupCodeDataSourceTransformer> transformerProvider,
      Provider<ModelConverter<ErrorMessageDTO, ErrorMessage>> errorMessageConverterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.urlProvider = urlProvider;
    this.transformerProvider = transformerProvider;
    this.errorMessageConverterProvider = errorMessageConverterProvider;
  }

  @Override
  public ImmunizationGroupNetworkDataSource get() {
    // The Providers are resolved in constructor order. An unscoped dependency yields a fresh
    // instance for each data source.
    return provideImmunizationGroupNetworkSource(module, communicationProvider.get(), urlProvider.get(), transformerProvider.get(), errorMessageConverterProvider.get());
  }

  public static ImmunizationModule_ProviderModule_ProvideImmunizationGroupNetworkSourceFactory create(
      ImmunizationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> urlProvider,
      Provider<ImmunizationGroupCodeDataSourceTransformer> transformerProvider,
      Provider<ModelConverter<ErrorMessageDTO, ErrorMessage>> errorMessageConverterProvider) {
    return new ImmunizationModule_ProviderModule_ProvideImmunizationGroupNetworkSourceFactory(module, communicationProvider, urlProvider, transformerProvider, errorMessageConverterProvider);
  }

  public static ImmunizationGroupNetworkDataSource provideImmunizationGroupNetworkSource(
      ImmunizationModule.ProviderModule instance, CommunicationProvider communicationProvider, String url,
      ImmunizationGroupCodeDataSourceTransformer transformer,
      ModelConverter<ErrorMessageDTO, ErrorMessage> errorMessageConverter) {
    // This rejects a null data source with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideImmunizationGroupNetworkSource(communicationProvider, url, transformer, errorMessageConverter));
  }
}
