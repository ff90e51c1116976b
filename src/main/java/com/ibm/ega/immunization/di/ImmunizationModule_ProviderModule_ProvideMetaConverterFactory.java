/*
 * Supplies a ModelConverter from MetaDTO to Meta to Dagger. get() takes a CommunicationProvider
 * from its injected provider and passes it to
 * ImmunizationModule.ProviderModule.provideMetaConverter through the static helper, which also
 * rejects null. create() and the constructor only store the module and provider, so no dependency
 * is resolved until get() runs.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImmunizationModule_ProviderModule_ProvideMetaConverterFactory implements Factory<ModelConverter<MetaDTO, Meta>> {
  private final ImmunizationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public ImmunizationModule_ProviderModule_ProvideMetaConverterFactory(ImmunizationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<MetaDTO, Meta> get() {
    // The CommunicationProvider is fetched before the module method runs, on every call. Whether
    // one converter is reused depends on the injected provider and the module, not on this class.
    return provideMetaConverter(module, communicationProvider.get());
  }

  public static ImmunizationModule_ProviderModule_ProvideMetaConverterFactory create(
      ImmunizationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new ImmunizationModule_ProviderModule_ProvideMetaConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<MetaDTO, Meta> provideMetaConverter(ImmunizationModule.ProviderModule instance,
      CommunicationProvider communicationProvider) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMetaConverter(communicationProvider));
  }
}
