/*
 * Supplies a ModelConverter from MetaDTO to Meta by asking ProviderModule for it. The factory
 * holds the module and a lazy CommunicationProvider source; get() resolves that source and hands
 * both to the static provideMetaConverter, which calls the module method and refuses a null
 * result.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;
import com.ibm.ega.android.medication.di.MedicationModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideMetaConverterFactory implements Factory<ModelConverter<MetaDTO, Meta>> {
  private final ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public MedicationModule_ProviderModule_ProvideMetaConverterFactory(ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<MetaDTO, Meta> get() {
    // The provider is resolved on every call, not in the constructor, so the CommunicationProvider
    // is obtained only when a converter is requested, and the module method runs again each time.
    return provideMetaConverter(module, communicationProvider.get());
  }

  public static MedicationModule_ProviderModule_ProvideMetaConverterFactory create(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new MedicationModule_ProviderModule_ProvideMetaConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<MetaDTO, Meta> provideMetaConverter(ProviderModule instance,
      CommunicationProvider communicationProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never get a null converter.
    return Preconditions.checkNotNullFromProvides(instance.provideMetaConverter(communicationProvider));
  }
}
