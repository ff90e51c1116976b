/*
 * Assembles ExtensionConverter instances for injection from four converters: coding, period,
 * reference and timing. The factory holds one provider per dependency and resolves them only
 * inside get(), passing the results to newInstance() in constructor order. create() and the public
 * constructor both wrap the given providers in a new factory. newInstance() lets callers pass
 * converters they have already built, bypassing the providers.
 */
package com.ibm.ega.android.communication.converter;

import com.ibm.ega.android.communication.converter.coding.CodingConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtensionConverter_Factory implements Factory<ExtensionConverter> {
  private final Provider<CodingConverter> codingConverterProvider;

  private final Provider<PeriodConverter> periodConverterProvider;

  private final Provider<ReferenceConverter> referenceConverterProvider;

  private final Provider<TimingConverter> timingConverterProvider;

  public ExtensionConverter_Factory(
      Provider<CodingConverter> codingConverterProvider,
      Provider<PeriodConverter> periodConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider,
      Provider<TimingConverter> timingConverterProvider) {
    this.codingConverterProvider = codingConverterProvider;
    this.periodConverterProvider = periodConverterProvider;
    this.referenceConverterProvider = referenceConverterProvider;
    this.timingConverterProvider = timingConverterProvider;
  }

  @Override
  public ExtensionConverter get() {
    // Providers are queried left to right, coding first and timing last. If one throws, the later
    // ones are not called and no converter is built. Otherwise each call returns a new
    // ExtensionConverter.
    return newInstance(
        codingConverterProvider.get(),
        periodConverterProvider.get(),
        referenceConverterProvider.get(),
        timingConverterProvider.get());
  }

  public static ExtensionConverter_Factory create(
      Provider<CodingConverter> codingConverterProvider,
      Provider<PeriodConverter> periodConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider,
      Provider<TimingConverter> timingConverterProvider) {
    return new ExtensionConverter_Factory(
        codingConverterProvider,
        periodConverterProvider,
        referenceConverterProvider,
        timingConverterProvider);
  }

  public static ExtensionConverter newInstance(
      CodingConverter codingConverter,
      PeriodConverter periodConverter,
      ReferenceConverter referenceConverter,
      TimingConverter timingConverter) {
    // The constructor receives the converters in the order coding, period, reference, timing,
    // matching the provider order in get().
    return new ExtensionConverter(
        codingConverter, periodConverter, referenceConverter, timingConverter);
  }
}
