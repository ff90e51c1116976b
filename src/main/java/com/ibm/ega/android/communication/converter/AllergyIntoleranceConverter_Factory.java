/*
 * Builds AllergyIntoleranceConverter objects from four collaborating converters: codeable concept,
 * reference, extension and reaction. The providers are stored at construction and left untouched.
 * Each get() resolves all four and forwards them positionally to newInstance(), which calls the
 * converter's constructor, so every call yields a new converter.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllergyIntoleranceConverter_Factory implements Factory<AllergyIntoleranceConverter> {
  /**
   * Providers are kept instead of instances, so the collaborators are chosen at each get(), not
   * when this factory is made.
   */
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<ReferenceConverter> referenceConverterProvider;

  private final Provider<ExtensionConverter> extensionConverterProvider;

  private final Provider<ReactionConverter> reactionConverterProvider;

  public AllergyIntoleranceConverter_Factory(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider,
      Provider<ReactionConverter> reactionConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.referenceConverterProvider = referenceConverterProvider;
    this.extensionConverterProvider = extensionConverterProvider;
    this.reactionConverterProvider = reactionConverterProvider;
  }

  /**
   * Resolves the providers in the order codeable concept, reference, extension, reaction. That
   * order must match newInstance()'s parameters. A failing or null provider stops construction
   * here.
   */
  @Override
  public AllergyIntoleranceConverter get() {
    return newInstance(codeableConceptConverterProvider.get(), referenceConverterProvider.get(), extensionConverterProvider.get(), reactionConverterProvider.get());
  }

  public static AllergyIntoleranceConverter_Factory create(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider,
      Provider<ReactionConverter> reactionConverterProvider) {
    return new AllergyIntoleranceConverter_Factory(codeableConceptConverterProvider, referenceConverterProvider, extensionConverterProvider, reactionConverterProvider);
  }

  /**
   * Bypasses providers for callers that already hold the four converters. It must stay aligned
   * with the AllergyIntoleranceConverter constructor.
   */
  public static AllergyIntoleranceConverter newInstance(
      CodeableConceptConverter codeableConceptConverter, ReferenceConverter referenceConverter,
      ExtensionConverter extensionConverter, ReactionConverter reactionConverter) {
    return new AllergyIntoleranceConverter(codeableConceptConverter, referenceConverter, extensionConverter, reactionConverter);
  }
}
