/*
 * Builds ObservationConverter instances for Dagger out of five converter providers. The
 * constructor or create captures the providers once. Each call to get then asks all five providers
 * for a value and passes them to newInstance, which calls the ObservationConverter constructor
 * directly. newInstance can also be called on its own when the five converters are already in
 * hand, with no providers involved.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObservationConverter_Factory implements Factory<ObservationConverter> {
  /**
   * The factory stores providers rather than converters, so no dependency is resolved until get
   * runs. These five fields are the factory's only state.
   */
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<QuantityConverter> quantityConverterProvider;

  private final Provider<ReferenceConverter> referenceConverterProvider;

  private final Provider<ComponentConverter> componentConverterProvider;

  private final Provider<ExtensionConverter> extensionConverterProvider;

  public ObservationConverter_Factory(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<QuantityConverter> quantityConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider,
      Provider<ComponentConverter> componentConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.quantityConverterProvider = quantityConverterProvider;
    this.referenceConverterProvider = referenceConverterProvider;
    this.componentConverterProvider = componentConverterProvider;
    this.extensionConverterProvider = extensionConverterProvider;
  }

  @Override
  public ObservationConverter get() {
    // Java evaluates arguments left to right, so the providers are asked in field order. Every get
    // asks them again, so whether two ObservationConverter instances share a collaborator depends
    // on how each provider is bound.
    return newInstance(codeableConceptConverterProvider.get(), quantityConverterProvider.get(), referenceConverterProvider.get(), componentConverterProvider.get(), extensionConverterProvider.get());
  }

  /**
   * Does the same as the public constructor and returns a new factory on each call, not a shared
   * one.
   */
  public static ObservationConverter_Factory create(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<QuantityConverter> quantityConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider,
      Provider<ComponentConverter> componentConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider) {
    return new ObservationConverter_Factory(codeableConceptConverterProvider, quantityConverterProvider, referenceConverterProvider, componentConverterProvider, extensionConverterProvider);
  }

  /**
   * The parameter order must match the ObservationConverter constructor, because get relies on
   * this positional mapping.
   */
  public static ObservationConverter newInstance(
      CodeableConceptConverter codeableConceptConverter, QuantityConverter quantityConverter,
      ReferenceConverter referenceConverter, ComponentConverter componentConverter,
      ExtensionConverter extensionConverter) {
    return new ObservationConverter(codeableConceptConverter, quantityConverter, referenceConverter, componentConverter, extensionConverter);
  }
}
