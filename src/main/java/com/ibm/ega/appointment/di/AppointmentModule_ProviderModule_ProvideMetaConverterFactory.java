/*
 * Supplies the converter from MetaDTO to Meta, which the module builds from a
 * CommunicationProvider. create and the constructor only keep the module and the provider. get
 * resolves a CommunicationProvider and passes it to the static provideMetaConverter, which
 * delegates to the module method and rejects a null result with NullPointerException. Every get
 * repeats this work, so a single shared instance has to come from a wrapper.
 */
package com.ibm.ega.appointment.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppointmentModule_ProviderModule_ProvideMetaConverterFactory implements Factory<ModelConverter<MetaDTO, Meta>> {
  private final AppointmentModule.ProviderModule module;
  private final Provider<CommunicationProvider> communicationProvider;

  public AppointmentModule_ProviderModule_ProvideMetaConverterFactory(
      AppointmentModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<MetaDTO, Meta> get() {
    // The communication provider is resolved here, not at construction, so this factory can exist
    // before that dependency is ever built.
    return provideMetaConverter(module, communicationProvider.get());
  }

  public static AppointmentModule_ProviderModule_ProvideMetaConverterFactory create(
      AppointmentModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new AppointmentModule_ProviderModule_ProvideMetaConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<MetaDTO, Meta> provideMetaConverter(
      AppointmentModule.ProviderModule module, CommunicationProvider communicationProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideMetaConverter(communicationProvider));
  }
}
