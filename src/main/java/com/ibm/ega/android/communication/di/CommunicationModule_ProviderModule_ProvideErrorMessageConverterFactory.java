/*
 * Provides the converter between ErrorMessageDTO and ErrorMessage from the module's no-argument
 * provideErrorMessageConverter. Like the other converter factories that need no inputs, it stores
 * only the module and sends get() through the static method.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO;
import com.ibm.ega.android.communication.models.items.ErrorMessage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunicationModule_ProviderModule_ProvideErrorMessageConverterFactory
    implements Factory<ModelConverter<ErrorMessageDTO, ErrorMessage>> {
  private final CommunicationModule.ProviderModule module;

  public CommunicationModule_ProviderModule_ProvideErrorMessageConverterFactory(
      CommunicationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public ModelConverter<ErrorMessageDTO, ErrorMessage> get() {
    // Each call asks the module again; no converter is cached here.
    return provideErrorMessageConverter(module);
  }

  public static CommunicationModule_ProviderModule_ProvideErrorMessageConverterFactory create(
      CommunicationModule.ProviderModule module) {
    return new CommunicationModule_ProviderModule_ProvideErrorMessageConverterFactory(module);
  }

  public static ModelConverter<ErrorMessageDTO, ErrorMessage> provideErrorMessageConverter(
      CommunicationModule.ProviderModule module) {
    // A null converter from the module results in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideErrorMessageConverter());
  }
}
