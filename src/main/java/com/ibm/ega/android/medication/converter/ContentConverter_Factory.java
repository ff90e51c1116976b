/*
 * Produces ContentConverter objects for Dagger from a CodeableConceptConverter provider and a
 * QuantityConverter provider. get() resolves both on each call and passes them to newInstance,
 * which calls the constructor. create wraps the providers in a new factory. The same pair order
 * holds in every method, so reordering ContentConverter's constructor means editing all four
 * signatures here.
 */
package com.ibm.ega.android.medication.converter;

import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.QuantityConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentConverter_Factory implements Factory<ContentConverter> {
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<QuantityConverter> quantityConverterProvider;

  public ContentConverter_Factory(Provider<CodeableConceptConverter> codeableConceptConverterProvider, Provider<QuantityConverter> quantityConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.quantityConverterProvider = quantityConverterProvider;
  }

  @Override
  public ContentConverter get() {
    // Nothing is cached here; each call yields a new ContentConverter.
    return newInstance(codeableConceptConverterProvider.get(), quantityConverterProvider.get());
  }

  public static ContentConverter_Factory create(Provider<CodeableConceptConverter> codeableConceptConverterProvider, Provider<QuantityConverter> quantityConverterProvider) {
    return new ContentConverter_Factory(codeableConceptConverterProvider, quantityConverterProvider);
  }

  public static ContentConverter newInstance(CodeableConceptConverter codeableConceptConverter, QuantityConverter quantityConverter) {
    return new ContentConverter(codeableConceptConverter, quantityConverter);
  }
}
