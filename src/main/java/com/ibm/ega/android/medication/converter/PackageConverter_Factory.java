/*
 * Builds PackageConverter objects for Dagger from a CodeableConceptConverter provider and a
 * ContentConverter provider. ContentConverter is this package's class whose factory in turn needs
 * codeable-concept and quantity converters. get() resolves both providers on each call and passes
 * them to newInstance, which calls the constructor. create wraps the providers in a new factory.
 */
package com.ibm.ega.android.medication.converter;

import com.ibm.ega.android.communication.converter.CodeableConceptConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageConverter_Factory implements Factory<PackageConverter> {
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<ContentConverter> contentConverterProvider;

  public PackageConverter_Factory(Provider<CodeableConceptConverter> codeableConceptConverterProvider, Provider<ContentConverter> contentConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.contentConverterProvider = contentConverterProvider;
  }

  @Override
  public PackageConverter get() {
    // No instance is kept, so every call returns a new PackageConverter built from whatever the
    // two providers supply at that moment.
    return newInstance(codeableConceptConverterProvider.get(), contentConverterProvider.get());
  }

  public static PackageConverter_Factory create(Provider<CodeableConceptConverter> codeableConceptConverterProvider, Provider<ContentConverter> contentConverterProvider) {
    return new PackageConverter_Factory(codeableConceptConverterProvider, contentConverterProvider);
  }

  public static PackageConverter newInstance(CodeableConceptConverter codeableConceptConverter, ContentConverter contentConverter) {
    return new PackageConverter(codeableConceptConverter, contentConverter);
  }
}
