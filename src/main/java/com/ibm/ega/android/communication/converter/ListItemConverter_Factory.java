/*
 * Builds ListItemConverter instances for injection from codeable concept, extension and reference
 * converters. The providers are held unresolved and read only in get(), so each call returns a new
 * ListItemConverter with freshly obtained dependencies. FhirResourceConverter_Factory in this
 * package takes ListItemConverter as one of its dependencies.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListItemConverter_Factory implements Factory<ListItemConverter> {
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<ExtensionConverter> extensionConverterProvider;

  private final Provider<ReferenceConverter> referenceConverterProvider;

  /**
   * Keeps the three providers without calling them, so creating the factory builds no converters.
   */
  public ListItemConverter_Factory(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.extensionConverterProvider = extensionConverterProvider;
    this.referenceConverterProvider = referenceConverterProvider;
  }

  @Override
  public ListItemConverter get() {
    // Evaluation runs left to right: codeable concept, then extension, then reference. A failure
    // in one provider stops the later ones.
    return newInstance(codeableConceptConverterProvider.get(), extensionConverterProvider.get(),
        referenceConverterProvider.get());
  }

  public static ListItemConverter_Factory create(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider) {
    return new ListItemConverter_Factory(codeableConceptConverterProvider,
        extensionConverterProvider, referenceConverterProvider);
  }

  public static ListItemConverter newInstance(CodeableConceptConverter codeableConceptConverter,
      ExtensionConverter extensionConverter, ReferenceConverter referenceConverter) {
    return new ListItemConverter(codeableConceptConverter, extensionConverter, referenceConverter);
  }
}
