/*
 * Produces IngredientConverter objects for Dagger by combining a CodeableConceptConverter provider
 * with a provider for this package's RatioConverter. get() asks both providers for values on every
 * call and passes them to newInstance, which runs the constructor. create builds a factory around
 * the two providers.
 */
package com.ibm.ega.android.medication.converter;

import com.ibm.ega.android.communication.converter.CodeableConceptConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IngredientConverter_Factory implements Factory<IngredientConverter> {
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<RatioConverter> ratioConverterProvider;

  public IngredientConverter_Factory(Provider<CodeableConceptConverter> codeableConceptConverterProvider, Provider<RatioConverter> ratioConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.ratioConverterProvider = ratioConverterProvider;
  }

  @Override
  public IngredientConverter get() {
    // The codeable-concept provider is queried before the ratio provider, matching the
    // constructor's parameter order; every call results in a new IngredientConverter.
    return newInstance(codeableConceptConverterProvider.get(), ratioConverterProvider.get());
  }

  public static IngredientConverter_Factory create(Provider<CodeableConceptConverter> codeableConceptConverterProvider, Provider<RatioConverter> ratioConverterProvider) {
    return new IngredientConverter_Factory(codeableConceptConverterProvider, ratioConverterProvider);
  }

  public static IngredientConverter newInstance(CodeableConceptConverter codeableConceptConverter, RatioConverter ratioConverter) {
    return new IngredientConverter(codeableConceptConverter, ratioConverter);
  }
}
