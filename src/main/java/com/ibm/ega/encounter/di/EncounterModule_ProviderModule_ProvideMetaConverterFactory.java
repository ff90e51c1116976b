/*
 * Supplies a ModelConverter from MetaDTO to Meta, obtained from the ProviderModule's
 * provideMetaConverter given a CommunicationProvider. get() resolves the CommunicationProvider
 * through its Provider and goes through the static provideMetaConverter, which does the module
 * call and rejects null. The type arguments put the DTO first and the model second. A consumer
 * must ask for exactly that pairing to receive this converter.
 */
package com.ibm.ega.encounter.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EncounterModule_ProviderModule_ProvideMetaConverterFactory implements Factory<ModelConverter<MetaDTO, Meta>> {
  private final EncounterModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public EncounterModule_ProviderModule_ProvideMetaConverterFactory(
      EncounterModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<MetaDTO, Meta> get() {
    // The CommunicationProvider is fetched anew on every call, so a failure to build it stops the
    // converter from being produced.
    return provideMetaConverter(module, communicationProvider.get());
  }

  public static EncounterModule_ProviderModule_ProvideMetaConverterFactory create(
      EncounterModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new EncounterModule_ProviderModule_ProvideMetaConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<MetaDTO, Meta> provideMetaConverter(
      EncounterModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    // A null converter from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMetaConverter(communicationProvider));
  }
}
