/*
 * Supplies SuggestionConverter instances for Dagger, each built around the meta converter taken
 * from the stored provider.
 */
package com.ibm.ega.condition.suggestion.converter;

import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionConverter_Factory implements Factory<SuggestionConverter> {
  private final Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider;

  public SuggestionConverter_Factory(Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider) {
    this.metaConverterProvider = metaConverterProvider;
  }

  /**
   * Builds a new SuggestionConverter on every get, passing whatever meta converter the provider
   * returns. In the suggestion component that provider is memoized, so all these converters share
   * one meta converter.
   */
  @Override
  public SuggestionConverter get() {
    return new SuggestionConverter(metaConverterProvider.get());
  }

  /**
   * Stores the provider without calling it.
   */
  public static SuggestionConverter_Factory create(
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider) {
    return new SuggestionConverter_Factory(metaConverterProvider);
  }

  /** Proxies {@link SuggestionConverter#SuggestionConverter(ModelConverter)}. */
  public static SuggestionConverter newInstance(
      ModelConverter<MetaDTO, Meta> metaConverter) {
    return new SuggestionConverter(metaConverter);
  }
}
