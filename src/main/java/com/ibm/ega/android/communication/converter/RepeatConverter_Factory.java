/*
 * Assembles RepeatConverter objects for Dagger from three providers: day-of-week, period-unit and
 * plain period-unit converters. The providers are stored unchanged, and each get resolves them in
 * declaration order and hands the results to newInstance, which calls the RepeatConverter
 * constructor.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepeatConverter_Factory implements Factory<RepeatConverter> {
  /**
   * All three fields hold providers, so the converters are resolved only inside get and fresh on
   * each call.
   */
  private final Provider<DayOfWeekConverter> dayOfWeekConverterProvider;

  private final Provider<PeriodUnitConverter> periodUnitConverterProvider;

  private final Provider<PeriodUnitPlainConverter> periodUnitPlainConverterProvider;

  public RepeatConverter_Factory(Provider<DayOfWeekConverter> dayOfWeekConverterProvider,
      Provider<PeriodUnitConverter> periodUnitConverterProvider,
      Provider<PeriodUnitPlainConverter> periodUnitPlainConverterProvider) {
    this.dayOfWeekConverterProvider = dayOfWeekConverterProvider;
    this.periodUnitConverterProvider = periodUnitConverterProvider;
    this.periodUnitPlainConverterProvider = periodUnitPlainConverterProvider;
  }

  @Override
  public RepeatConverter get() {
    // The arguments are evaluated left to right. An exception from any provider aborts the build
    // before newInstance runs.
    return newInstance(dayOfWeekConverterProvider.get(), periodUnitConverterProvider.get(), periodUnitPlainConverterProvider.get());
  }

  public static RepeatConverter_Factory create(
      Provider<DayOfWeekConverter> dayOfWeekConverterProvider,
      Provider<PeriodUnitConverter> periodUnitConverterProvider,
      Provider<PeriodUnitPlainConverter> periodUnitPlainConverterProvider) {
    return new RepeatConverter_Factory(dayOfWeekConverterProvider, periodUnitConverterProvider, periodUnitPlainConverterProvider);
  }

  /**
   * The order here is day of week, period unit, then plain period unit, matching the
   * RepeatConverter constructor. get passes its values by this position.
   */
  public static RepeatConverter newInstance(DayOfWeekConverter dayOfWeekConverter,
      PeriodUnitConverter periodUnitConverter,
      PeriodUnitPlainConverter periodUnitPlainConverter) {
    return new RepeatConverter(dayOfWeekConverter, periodUnitConverter, periodUnitPlainConverter);
  }
}
