/*
 * Supplies DentalClaimConverter instances from four providers: the name, information, money and
 * period converters. The constructor or create only stores the providers. get() resolves all four
 * on each call and forwards them to newInstance, which invokes the converter's constructor. No
 * instance is kept, so repeated get() calls produce separate converters.
 */
package com.ibm.ega.android.claim.converter;

import com.ibm.ega.android.communication.converter.HumanNameConverter;
import com.ibm.ega.android.communication.converter.InformationConverter;
import com.ibm.ega.android.communication.converter.MoneyConverter;
import com.ibm.ega.android.communication.converter.PeriodConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DentalClaimConverter_Factory implements Factory<DentalClaimConverter> {
  private final Provider<HumanNameConverter> humanNameConverterProvider;

  private final Provider<InformationConverter> informationConverterProvider;

  private final Provider<MoneyConverter> moneyConverterProvider;

  private final Provider<PeriodConverter> periodConverterProvider;

  public DentalClaimConverter_Factory(Provider<HumanNameConverter> humanNameConverterProvider,
      Provider<InformationConverter> informationConverterProvider,
      Provider<MoneyConverter> moneyConverterProvider,
      Provider<PeriodConverter> periodConverterProvider) {
    this.humanNameConverterProvider = humanNameConverterProvider;
    this.informationConverterProvider = informationConverterProvider;
    this.moneyConverterProvider = moneyConverterProvider;
    this.periodConverterProvider = periodConverterProvider;
  }

  @Override
  public DentalClaimConverter get() {
    // Arguments are fetched left to right, in the same order newInstance declares them. An
    // exception from any provider ends the call, and no converter is built.
    return newInstance(humanNameConverterProvider.get(), informationConverterProvider.get(), moneyConverterProvider.get(), periodConverterProvider.get());
  }

  public static DentalClaimConverter_Factory create(
      Provider<HumanNameConverter> humanNameConverterProvider,
      Provider<InformationConverter> informationConverterProvider,
      Provider<MoneyConverter> moneyConverterProvider,
      Provider<PeriodConverter> periodConverterProvider) {
    return new DentalClaimConverter_Factory(humanNameConverterProvider, informationConverterProvider, moneyConverterProvider, periodConverterProvider);
  }

  /**
   * Constructs the converter directly from ready objects, with no Provider involved and no null
   * checks before the constructor runs.
   */
  public static DentalClaimConverter newInstance(HumanNameConverter humanNameConverter,
      InformationConverter informationConverter, MoneyConverter moneyConverter,
      PeriodConverter periodConverter) {
    return new DentalClaimConverter(humanNameConverter, informationConverter, moneyConverter, periodConverter);
  }
}
