/*
 * Supplies the converter from ErrorMessageDTO to ErrorMessage that the module builds from a
 * CommunicationProvider. In this document, that converter's type matches the
 * errorMessageConverterProvider expected by the immunization group network source factory. get()
 * resolves the communication provider and delegates to the module each time.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO;
import com.ibm.ega.android.communication.models.items.ErrorMessage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImmunizationModule_ProviderModule_ProvideEgaErrorMessageConverterFactory implements Factory<ModelConverter<ErrorMessageDTO, ErrorMessage>> {
  private final ImmunizationModule.ProviderModule module;

  /**
   * Only this dependency is passed to the module; the converter's behaviour beyond that is decided
   * by the module.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public ImmunizationModule_ProviderModule_ProvideEgaErrorMessageConverterFactory(
      ImmunizationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<ErrorMessageDTO, ErrorMessage> get() {
    // A new call to the module happens on every get(), so converters are shared only if the
    // component scopes this factory.
    return provideEgaErrorMessageConverter(module, communicationProvider.get());
  }

  public static ImmunizationModule_ProviderModule_ProvideEgaErrorMessageConverterFactory create(
      ImmunizationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new ImmunizationModule_ProviderModule_ProvideEgaErrorMessageConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<ErrorMessageDTO, ErrorMessage> provideEgaErrorMessageConverter(
      ImmunizationModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    // This rejects a null converter with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEgaErrorMessageConverter(communicationProvider));
  }
}
