/*
 * Creates InformationConverter instances for injection. Each one receives a PeriodConverter
 * obtained from a provider at the time get() is called.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InformationConverter_Factory implements Factory<InformationConverter> {
  private final Provider<PeriodConverter> periodConverterProvider;

  public InformationConverter_Factory(Provider<PeriodConverter> periodConverterProvider) {
    this.periodConverterProvider = periodConverterProvider;
  }

  @Override
  public InformationConverter get() {
    // Returns a new InformationConverter per call. Whether the PeriodConverter is shared depends
    // on the provider.
    return newInstance(periodConverterProvider.get());
  }

  public static InformationConverter_Factory create(
      Provider<PeriodConverter> periodConverterProvider) {
    return new InformationConverter_Factory(periodConverterProvider);
  }

  public static InformationConverter newInstance(PeriodConverter periodConverter) {
    return new InformationConverter(periodConverter);
  }
}
