/*
 * Builds ActivityDefinitionPlainConverter objects from six plain-variant converters, each obtained
 * through a Provider. Construction and create() only keep the providers. Each get() resolves all
 * six and passes them by position to newInstance(), which invokes the converter's constructor. A
 * repeat converter stands where the non-plain ActivityDefinitionConverter_Factory uses a timing
 * converter.
 */
package com.ibm.ega.android.communication.converter;

import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityDefinitionPlainConverter_Factory implements Factory<ActivityDefinitionPlainConverter> {
  /**
   * Despite its name, this field provides an ExtensionPlainConverter, not an ExtensionConverter.
   */
  private final Provider<ExtensionPlainConverter> extensionConverterProvider;

  private final Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider;

  private final Provider<CodingPlainConverter> codingPlainConverterProvider;

  private final Provider<QuantityPlainConverter> quantityPlainConverterProvider;

  private final Provider<RangePlainConverter> rangePlainConverterProvider;

  private final Provider<RepeatPlainConverter> repeatPlainConverterProvider;

  public ActivityDefinitionPlainConverter_Factory(
      Provider<ExtensionPlainConverter> extensionConverterProvider,
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider,
      Provider<CodingPlainConverter> codingPlainConverterProvider,
      Provider<QuantityPlainConverter> quantityPlainConverterProvider,
      Provider<RangePlainConverter> rangePlainConverterProvider,
      Provider<RepeatPlainConverter> repeatPlainConverterProvider) {
    this.extensionConverterProvider = extensionConverterProvider;
    this.codeableConceptPlainConverterProvider = codeableConceptPlainConverterProvider;
    this.codingPlainConverterProvider = codingPlainConverterProvider;
    this.quantityPlainConverterProvider = quantityPlainConverterProvider;
    this.rangePlainConverterProvider = rangePlainConverterProvider;
    this.repeatPlainConverterProvider = repeatPlainConverterProvider;
  }

  /**
   * Resolves the six providers once per call, in constructor order, and always returns a fresh
   * ActivityDefinitionPlainConverter. Any provider that is null or throws makes this call fail
   * before the converter is built.
   */
  @Override
  public ActivityDefinitionPlainConverter get() {
    return newInstance(extensionConverterProvider.get(), codeableConceptPlainConverterProvider.get(), codingPlainConverterProvider.get(), quantityPlainConverterProvider.get(), rangePlainConverterProvider.get(), repeatPlainConverterProvider.get());
  }

  /**
   * Same as calling the constructor; the providers are stored unchecked and unused until get().
   */
  public static ActivityDefinitionPlainConverter_Factory create(
      Provider<ExtensionPlainConverter> extensionConverterProvider,
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider,
      Provider<CodingPlainConverter> codingPlainConverterProvider,
      Provider<QuantityPlainConverter> quantityPlainConverterProvider,
      Provider<RangePlainConverter> rangePlainConverterProvider,
      Provider<RepeatPlainConverter> repeatPlainConverterProvider) {
    return new ActivityDefinitionPlainConverter_Factory(extensionConverterProvider, codeableConceptPlainConverterProvider, codingPlainConverterProvider, quantityPlainConverterProvider, rangePlainConverterProvider, repeatPlainConverterProvider);
  }

  /**
   * Direct construction without providers. Parameter order must match the
   * ActivityDefinitionPlainConverter constructor, so a change there means editing this method,
   * get() and create() together.
   */
  public static ActivityDefinitionPlainConverter newInstance(
      ExtensionPlainConverter extensionConverter,
      CodeableConceptPlainConverter codeableConceptPlainConverter,
      CodingPlainConverter codingPlainConverter, QuantityPlainConverter quantityPlainConverter,
      RangePlainConverter rangePlainConverter, RepeatPlainConverter repeatPlainConverter) {
    return new ActivityDefinitionPlainConverter(extensionConverter, codeableConceptPlainConverter, codingPlainConverter, quantityPlainConverter, rangePlainConverter, repeatPlainConverter);
  }
}
