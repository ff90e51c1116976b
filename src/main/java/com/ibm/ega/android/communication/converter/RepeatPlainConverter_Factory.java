/*
 * Builds RepeatPlainConverter instances for Dagger from a plain period-unit provider and a
 * day-of-week provider. get resolves both on each call and passes them to newInstance.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepeatPlainConverter_Factory implements Factory<RepeatPlainConverter> {
  private final Provider<PeriodUnitPlainConverter> periodUnitPlainConverterProvider;

  private final Provider<DayOfWeekConverter> dayOfWeekConverterProvider;

  public RepeatPlainConverter_Factory(
      Provider<PeriodUnitPlainConverter> periodUnitPlainConverterProvider,
      Provider<DayOfWeekConverter> dayOfWeekConverterProvider) {
    this.periodUnitPlainConverterProvider = periodUnitPlainConverterProvider;
    this.dayOfWeekConverterProvider = dayOfWeekConverterProvider;
  }

  @Override
  public RepeatPlainConverter get() {
    // The plain period-unit provider is asked before the day-of-week provider, following the field
    // order.
    return newInstance(periodUnitPlainConverterProvider.get(), dayOfWeekConverterProvider.get());
  }

  public static RepeatPlainConverter_Factory create(
      Provider<PeriodUnitPlainConverter> periodUnitPlainConverterProvider,
      Provider<DayOfWeekConverter> dayOfWeekConverterProvider) {
    return new RepeatPlainConverter_Factory(periodUnitPlainConverterProvider, dayOfWeekConverterProvider);
  }

  /**
   * Parameters come in the order plain period unit, then day of week, which is the reverse of
   * RepeatConverter_Factory. The two types differ, so swapping them fails to compile instead of
   * mixing them up.
   */
  public static RepeatPlainConverter newInstance(
      PeriodUnitPlainConverter periodUnitPlainConverter,
      DayOfWeekConverter dayOfWeekConverter) {
    return new RepeatPlainConverter(periodUnitPlainConverter, dayOfWeekConverter);
  }
}
