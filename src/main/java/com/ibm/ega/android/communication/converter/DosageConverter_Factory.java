/*
 * Creates DosageConverter instances for injection from a QuantityConverter and a TimingConverter
 * obtained through providers. The providers are stored unresolved and read only inside get(), so
 * lookups wait until a converter is requested.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DosageConverter_Factory implements Factory<DosageConverter> {
  private final Provider<QuantityConverter> quantityConverterProvider;

  private final Provider<TimingConverter> timingConverterProvider;

  public DosageConverter_Factory(Provider<QuantityConverter> quantityConverterProvider,
      Provider<TimingConverter> timingConverterProvider) {
    this.quantityConverterProvider = quantityConverterProvider;
    this.timingConverterProvider = timingConverterProvider;
  }

  @Override
  public DosageConverter get() {
    // Each call fetches both dependencies anew, quantity first, and returns a distinct
    // DosageConverter. Whether the dependencies themselves are shared depends on the providers
    // passed in.
    return newInstance(quantityConverterProvider.get(), timingConverterProvider.get());
  }

  public static DosageConverter_Factory create(
      Provider<QuantityConverter> quantityConverterProvider,
      Provider<TimingConverter> timingConverterProvider) {
    return new DosageConverter_Factory(quantityConverterProvider, timingConverterProvider);
  }

  public static DosageConverter newInstance(QuantityConverter quantityConverter,
      TimingConverter timingConverter) {
    return new DosageConverter(quantityConverter, timingConverter);
  }
}
