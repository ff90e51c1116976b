/*
 * Builds ExtendedCoreDataConverter objects that need a converter from MetaDTO to Meta. get() asks
 * the provider for that converter on each call and passes it to newInstance(), which runs the
 * constructor.
 */
package com.ibm.ega.android.profile.model.converter;

import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtendedCoreDataConverter_Factory implements Factory<ExtendedCoreDataConverter> {
  /**
   * The generic type must match the constructor parameter exactly, ModelConverter<MetaDTO, Meta>;
   * a provider bound to another pair of type arguments will not compile here.
   */
  private final Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider;

  public ExtendedCoreDataConverter_Factory(
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider) {
    this.metaConverterProvider = metaConverterProvider;
  }

  /**
   * Each call yields a new converter object wrapping whatever meta converter the provider returns.
   */
  @Override
  public ExtendedCoreDataConverter get() {
    return newInstance(metaConverterProvider.get());
  }

  public static ExtendedCoreDataConverter_Factory create(
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider) {
    return new ExtendedCoreDataConverter_Factory(metaConverterProvider);
  }

  public static ExtendedCoreDataConverter newInstance(
      ModelConverter<MetaDTO, Meta> metaConverter) {
    return new ExtendedCoreDataConverter(metaConverter);
  }
}
