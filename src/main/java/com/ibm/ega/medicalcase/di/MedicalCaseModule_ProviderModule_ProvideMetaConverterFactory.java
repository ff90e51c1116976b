/*
 * Supplies the converter from MetaDTO to Meta by passing a CommunicationProvider, taken from a
 * provider, to the module's provideMetaConverter. get() resolves the communication provider first,
 * then the static helper calls the module and throws if it returns null. Nothing is memoized here,
 * so each get() yields whatever a new call to the module returns.
 */
package com.ibm.ega.medicalcase.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicalCaseModule_ProviderModule_ProvideMetaConverterFactory
    implements Factory<ModelConverter<MetaDTO, Meta>> {
  private final MedicalCaseModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public MedicalCaseModule_ProviderModule_ProvideMetaConverterFactory(
      MedicalCaseModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<MetaDTO, Meta> get() {
    // The communication provider is resolved on each call, so sharing one CommunicationProvider
    // requires a caching provider upstream.
    return provideMetaConverter(module, communicationProvider.get());
  }

  public static MedicalCaseModule_ProviderModule_ProvideMetaConverterFactory create(
      MedicalCaseModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new MedicalCaseModule_ProviderModule_ProvideMetaConverterFactory(
        module, communicationProvider);
  }

  public static ModelConverter<MetaDTO, Meta> provideMetaConverter(
      MedicalCaseModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMetaConverter(communicationProvider));
  }
}
