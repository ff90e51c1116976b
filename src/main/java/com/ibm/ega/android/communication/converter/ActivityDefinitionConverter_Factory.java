/*
 * Builds ActivityDefinitionConverter objects from seven collaborating converters, each supplied
 * through a javax.inject Provider. The constructor and create() only store the providers and
 * resolve nothing. Each get() pulls one instance from every provider and hands them, by position,
 * to newInstance(), which calls the converter's constructor. Because Dagger's Factory is itself a
 * Provider, an instance of this class can be passed to other factories as the source of
 * ActivityDefinitionConverter.
 */
package com.ibm.ega.android.communication.converter;

import com.ibm.ega.android.communication.converter.coding.CodingConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityDefinitionConverter_Factory implements Factory<ActivityDefinitionConverter> {
  /**
   * Fields hold providers rather than converters, so which collaborator instance a get() receives
   * is decided anew by that provider on every call.
   */
  private final Provider<ActivityStatusConverter> activityStatusConverterProvider;

  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<CodingConverter> codingConverterProvider;

  private final Provider<ExtensionConverter> extensionConverterProvider;

  private final Provider<QuantityConverter> quantityConverterProvider;

  private final Provider<RangeConverter> rangeConverterProvider;

  private final Provider<TimingConverter> timingConverterProvider;

  public ActivityDefinitionConverter_Factory(
      Provider<ActivityStatusConverter> activityStatusConverterProvider,
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<CodingConverter> codingConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider,
      Provider<QuantityConverter> quantityConverterProvider,
      Provider<RangeConverter> rangeConverterProvider,
      Provider<TimingConverter> timingConverterProvider) {
    this.activityStatusConverterProvider = activityStatusConverterProvider;
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.codingConverterProvider = codingConverterProvider;
    this.extensionConverterProvider = extensionConverterProvider;
    this.quantityConverterProvider = quantityConverterProvider;
    this.rangeConverterProvider = rangeConverterProvider;
    this.timingConverterProvider = timingConverterProvider;
  }

  /**
   * Calls each provider once per invocation, in the order status, codeable concept, coding,
   * extension, quantity, range, timing. It returns a new ActivityDefinitionConverter every time,
   * so two calls give two distinct converters even when the providers return shared collaborators.
   * A null provider only fails here, when it is dereferenced.
   */
  @Override
  public ActivityDefinitionConverter get() {
    return newInstance(activityStatusConverterProvider.get(), codeableConceptConverterProvider.get(), codingConverterProvider.get(), extensionConverterProvider.get(), quantityConverterProvider.get(), rangeConverterProvider.get(), timingConverterProvider.get());
  }

  /**
   * Equivalent to the public constructor and does no checks on the providers.
   */
  public static ActivityDefinitionConverter_Factory create(
      Provider<ActivityStatusConverter> activityStatusConverterProvider,
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<CodingConverter> codingConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider,
      Provider<QuantityConverter> quantityConverterProvider,
      Provider<RangeConverter> rangeConverterProvider,
      Provider<TimingConverter> timingConverterProvider) {
    return new ActivityDefinitionConverter_Factory(activityStatusConverterProvider, codeableConceptConverterProvider, codingConverterProvider, extensionConverterProvider, quantityConverterProvider, rangeConverterProvider, timingConverterProvider);
  }

  /**
   * Builds the converter from ready instances and skips the providers entirely. If the
   * ActivityDefinitionConverter constructor's parameter list changes, this method, get(), create()
   * and the constructor here all need the matching change.
   */
  public static ActivityDefinitionConverter newInstance(
      ActivityStatusConverter activityStatusConverter,
      CodeableConceptConverter codeableConceptConverter, CodingConverter codingConverter,
      ExtensionConverter extensionConverter, QuantityConverter quantityConverter,
      RangeConverter rangeConverter, TimingConverter timingConverter) {
    return new ActivityDefinitionConverter(activityStatusConverter, codeableConceptConverter, codingConverter, extensionConverter, quantityConverter, rangeConverter, timingConverter);
  }
}
