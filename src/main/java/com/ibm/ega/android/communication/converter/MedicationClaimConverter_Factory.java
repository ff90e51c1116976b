/*
 * Creates MedicationClaimConverter instances for injection. Each one is built with a
 * MoneyConverter fetched from a provider only when get() runs.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationClaimConverter_Factory implements Factory<MedicationClaimConverter> {
  private final Provider<MoneyConverter> moneyConverterProvider;

  public MedicationClaimConverter_Factory(Provider<MoneyConverter> moneyConverterProvider) {
    this.moneyConverterProvider = moneyConverterProvider;
  }

  @Override
  public MedicationClaimConverter get() {
    // Returns a new converter on every call. Whether the MoneyConverter is shared depends on the
    // supplied provider; MoneyConverter_Factory's get(), for example, yields a new one each time.
    return newInstance(moneyConverterProvider.get());
  }

  public static MedicationClaimConverter_Factory create(
      Provider<MoneyConverter> moneyConverterProvider) {
    return new MedicationClaimConverter_Factory(moneyConverterProvider);
  }

  public static MedicationClaimConverter newInstance(MoneyConverter moneyConverter) {
    return new MedicationClaimConverter(moneyConverter);
  }
}
