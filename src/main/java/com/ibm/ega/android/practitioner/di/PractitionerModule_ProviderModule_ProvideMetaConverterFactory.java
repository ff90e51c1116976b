/*
 * Supplies a ModelConverter from MetaDTO to Meta, built by the ProviderModule from a
 * CommunicationProvider. Its input is a CommunicationProvider rather than the configuration, so
 * resolving it first resolves whatever binding supplies that CommunicationProvider. The
 * constructor and create store the module and that Provider. get() goes through the static helper,
 * which makes the module call and the null check.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PractitionerModule_ProviderModule_ProvideMetaConverterFactory implements Factory<ModelConverter<MetaDTO, Meta>> {
  private final PractitionerModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public PractitionerModule_ProviderModule_ProvideMetaConverterFactory(PractitionerModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<MetaDTO, Meta> get() {
    // The CommunicationProvider is resolved on each call, and the module builds a converter from
    // it each time.
    return provideMetaConverter(module, communicationProvider.get());
  }

  public static PractitionerModule_ProviderModule_ProvideMetaConverterFactory create(PractitionerModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new PractitionerModule_ProviderModule_ProvideMetaConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<MetaDTO, Meta> provideMetaConverter(PractitionerModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    // A null converter from the module is turned into a NullPointerException here instead of
    // surfacing later at its first conversion.
    return Preconditions.checkNotNullFromProvides(instance.provideMetaConverter(communicationProvider));
  }
}
