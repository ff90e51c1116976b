/*
 * Builds the converter between MetaDTO and Meta by resolving the CommunicationProvider and passing
 * it to the stored module's provideMetaConverter. get() delegates to the static
 * provideMetaConverter, which can also be called directly with an already-resolved
 * CommunicationProvider.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Silences unchecked and raw-type warnings around the generic ModelConverter and Provider types.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataTransferModule_ProviderModule_ProvideMetaConverterFactory implements Factory<ModelConverter<MetaDTO, Meta>> {
  private final DataTransferModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public DataTransferModule_ProviderModule_ProvideMetaConverterFactory(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<MetaDTO, Meta> get() {
    // Each get() call resolves the CommunicationProvider afresh and asks the module for a
    // converter again, because this class caches nothing.
    return provideMetaConverter(module, communicationProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideMetaConverterFactory create(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new DataTransferModule_ProviderModule_ProvideMetaConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<MetaDTO, Meta> provideMetaConverter(
      DataTransferModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    // Throws NullPointerException if the module returns null; otherwise the converter is returned
    // as is.
    return Preconditions.checkNotNullFromProvides(instance.provideMetaConverter(communicationProvider));
  }
}
