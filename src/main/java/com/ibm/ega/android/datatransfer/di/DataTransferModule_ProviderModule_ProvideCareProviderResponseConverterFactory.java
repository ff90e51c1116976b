/*
 * Supplies a CareProviderResponseConverter that DataTransferModule.ProviderModule builds from a
 * ModelConverter mapping MetaDTO to Meta. get() fetches that meta converter from its provider on
 * each call and passes it to the static provide method. That method calls the module and rejects a
 * null result with a NullPointerException.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;
import com.ibm.ega.android.datatransfer.models.converter.CareProviderResponseConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataTransferModule_ProviderModule_ProvideCareProviderResponseConverterFactory implements Factory<CareProviderResponseConverter> {
  private final DataTransferModule.ProviderModule module;

  /**
   * The MetaDTO-to-Meta converter comes from this provider. It is resolved at each get(), not at
   * construction, so its binding only has to be ready when the converter is first requested.
   */
  private final Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider;

  public DataTransferModule_ProviderModule_ProvideCareProviderResponseConverterFactory(
      DataTransferModule.ProviderModule module,
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider) {
    this.module = module;
    this.metaConverterProvider = metaConverterProvider;
  }

  @Override
  public CareProviderResponseConverter get() {
    return provideCareProviderResponseConverter(module, metaConverterProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideCareProviderResponseConverterFactory create(
      DataTransferModule.ProviderModule module,
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider) {
    return new DataTransferModule_ProviderModule_ProvideCareProviderResponseConverterFactory(module, metaConverterProvider);
  }

  public static CareProviderResponseConverter provideCareProviderResponseConverter(
      DataTransferModule.ProviderModule instance, ModelConverter<MetaDTO, Meta> metaConverter) {
    return Preconditions.checkNotNullFromProvides(instance.provideCareProviderResponseConverter(metaConverter));
  }
}
