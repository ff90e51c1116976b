/*
 * Builds ExtensionPlainConverter instances for injection from coding, period and timing plain
 * converters supplied by providers. The providers are stored as given and read only when get()
 * runs, producing a new converter per call. Unlike ExtensionConverter_Factory in this package, no
 * reference converter is involved.
 */
package com.ibm.ega.android.communication.converter;

import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtensionPlainConverter_Factory implements Factory<ExtensionPlainConverter> {
  private final Provider<CodingPlainConverter> codingPlainConverterProvider;

  private final Provider<PeriodPlainConverter> periodPlainConverterProvider;

  /**
   * Despite the name timingConverterProvider, this field holds a provider of TimingPlainConverter,
   * not TimingConverter. The constructor, create() and newInstance() use the same name.
   */
  private final Provider<TimingPlainConverter> timingConverterProvider;

  public ExtensionPlainConverter_Factory(
      Provider<CodingPlainConverter> codingPlainConverterProvider,
      Provider<PeriodPlainConverter> periodPlainConverterProvider,
      Provider<TimingPlainConverter> timingConverterProvider) {
    this.codingPlainConverterProvider = codingPlainConverterProvider;
    this.periodPlainConverterProvider = periodPlainConverterProvider;
    this.timingConverterProvider = timingConverterProvider;
  }

  @Override
  public ExtensionPlainConverter get() {
    // Arguments are evaluated left to right, so the coding provider is asked first and the timing
    // provider last.
    return newInstance(
        codingPlainConverterProvider.get(),
        periodPlainConverterProvider.get(),
        timingConverterProvider.get());
  }

  public static ExtensionPlainConverter_Factory create(
      Provider<CodingPlainConverter> codingPlainConverterProvider,
      Provider<PeriodPlainConverter> periodPlainConverterProvider,
      Provider<TimingPlainConverter> timingConverterProvider) {
    return new ExtensionPlainConverter_Factory(
        codingPlainConverterProvider, periodPlainConverterProvider, timingConverterProvider);
  }

  public static ExtensionPlainConverter newInstance(
      CodingPlainConverter codingPlainConverter,
      PeriodPlainConverter periodPlainConverter,
      TimingPlainConverter timingConverter) {
    return new ExtensionPlainConverter(
        codingPlainConverter, periodPlainConverter, timingConverter);
  }
}
