/*
 * Supplies the ModelConverter from MetaDTO to Meta by passing the CommunicationProvider to the
 * module's provideMetaConverter. In the component this converter feeds the MedicalIdConverter.
 */
package com.ibm.ega.medicalid.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicalIdModule_ProvideModule_ProvideMetaConverterFactory implements Factory<ModelConverter<MetaDTO, Meta>> {
  private final MedicalIdModule.ProvideModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public MedicalIdModule_ProvideModule_ProvideMetaConverterFactory(
      MedicalIdModule.ProvideModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<MetaDTO, Meta> get() {
    // Reading the communication provider here can build it on first use, because the component
    // wraps that provider in DoubleCheck and creates it only on demand.
    return provideMetaConverter(module, communicationProvider.get());
  }

  public static MedicalIdModule_ProvideModule_ProvideMetaConverterFactory create(
      MedicalIdModule.ProvideModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new MedicalIdModule_ProvideModule_ProvideMetaConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<MetaDTO, Meta> provideMetaConverter(MedicalIdModule.ProvideModule instance,
      CommunicationProvider communicationProvider) {
    // checkNotNullFromProvides rejects a null converter from the module with a
    // NullPointerException, so MedicalIdConverter always receives a usable Meta converter.
    return Preconditions.checkNotNullFromProvides(instance.provideMetaConverter(communicationProvider));
  }
}
