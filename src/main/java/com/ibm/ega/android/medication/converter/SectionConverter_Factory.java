/*
 * Builds SectionConverter objects for Dagger from two injected providers, one for
 * CodeableConceptConverter and one for ReferenceConverter. The constructor only stores the
 * providers. Each get() call resolves both providers, the codeable-concept converter first and
 * then the reference converter, and passes them to newInstance, which calls the SectionConverter
 * constructor. create wraps the given providers in a new factory, and newInstance can also be
 * called directly with converters that already exist.
 */
package com.ibm.ega.android.medication.converter;

import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.ReferenceConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SectionConverter_Factory implements Factory<SectionConverter> {
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<ReferenceConverter> referenceConverterProvider;

  public SectionConverter_Factory(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.referenceConverterProvider = referenceConverterProvider;
  }

  @Override
  public SectionConverter get() {
    // The providers are resolved on each call, not when the factory is built. Whether two calls
    // share a converter therefore depends only on how those providers are bound.
    return newInstance(codeableConceptConverterProvider.get(), referenceConverterProvider.get());
  }

  public static SectionConverter_Factory create(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider) {
    return new SectionConverter_Factory(codeableConceptConverterProvider, referenceConverterProvider);
  }

  public static SectionConverter newInstance(CodeableConceptConverter codeableConceptConverter,
      ReferenceConverter referenceConverter) {
    return new SectionConverter(codeableConceptConverter, referenceConverter);
  }
}
