/*
 * Supplies PractitionerDetailConverter instances to Dagger from three providers: surgery-day,
 * address and human-name converters. The providers are stored at construction and queried only
 * when get() runs; each get() pulls one value from every provider and hands the three to
 * newInstance, which passes them to the converter constructor in the same order.
 */
package com.ibm.ega.android.practitioner.converter;

import com.ibm.ega.android.communication.converter.AddressConverter;
import com.ibm.ega.android.communication.converter.HumanNameConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PractitionerDetailConverter_Factory implements Factory<PractitionerDetailConverter> {
  private final Provider<SurgeryDayConverter> surgeryDayConverterProvider;

  private final Provider<AddressConverter> addressConverterProvider;

  private final Provider<HumanNameConverter> humanNameConverterProvider;

  public PractitionerDetailConverter_Factory(
      Provider<SurgeryDayConverter> surgeryDayConverterProvider,
      Provider<AddressConverter> addressConverterProvider,
      Provider<HumanNameConverter> humanNameConverterProvider) {
    this.surgeryDayConverterProvider = surgeryDayConverterProvider;
    this.addressConverterProvider = addressConverterProvider;
    this.humanNameConverterProvider = humanNameConverterProvider;
  }

  @Override
  public PractitionerDetailConverter get() {
    // Providers are read in constructor-argument order; whether each yields a shared or a fresh
    // converter depends on how that provider was scoped where it was bound, not on this factory.
    return newInstance(surgeryDayConverterProvider.get(), addressConverterProvider.get(), humanNameConverterProvider.get());
  }

  public static PractitionerDetailConverter_Factory create(
      Provider<SurgeryDayConverter> surgeryDayConverterProvider,
      Provider<AddressConverter> addressConverterProvider,
      Provider<HumanNameConverter> humanNameConverterProvider) {
    return new PractitionerDetailConverter_Factory(surgeryDayConverterProvider, addressConverterProvider, humanNameConverterProvider);
  }

  /**
   * Builds a converter straight from already-resolved dependencies, bypassing the providers, so
   * this is the single place that mirrors the constructor's signature.
   */
  public static PractitionerDetailConverter newInstance(
      SurgeryDayConverter surgeryDayConverter, AddressConverter addressConverter,
      HumanNameConverter humanNameConverter) {
    return new PractitionerDetailConverter(surgeryDayConverter, addressConverter, humanNameConverter);
  }
}
