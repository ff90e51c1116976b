/*
 * Creates CareProviderResponseConverter objects. Each one needs a ModelConverter from MetaDTO to
 * Meta, which a Provider supplies when get is called.
 */
package com.ibm.ega.android.datatransfer.models.converter;

import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CareProviderResponseConverter_Factory implements Factory<CareProviderResponseConverter> {
  /**
   * Both generic parameters are part of the key, so only a converter bound as ModelConverter of
   * MetaDTO to Meta can be injected here.
   */
  private final Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider;

  public CareProviderResponseConverter_Factory(
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider) {
    this.metaConverterProvider = metaConverterProvider;
  }

  @Override
  public CareProviderResponseConverter get() {
    // A new response converter is built on every call. The meta converter it gets is whatever the
    // provider returns at that moment, a new one or a shared one depending on its binding.
    return newInstance(metaConverterProvider.get());
  }

  public static CareProviderResponseConverter_Factory create(
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider) {
    return new CareProviderResponseConverter_Factory(metaConverterProvider);
  }

  public static CareProviderResponseConverter newInstance(
      ModelConverter<MetaDTO, Meta> metaConverter) {
    return new CareProviderResponseConverter(metaConverter);
  }
}
