/*
 * Supplies RangePlainConverter objects for Dagger. Each is built from a QuantityPlainConverter,
 * which get fetches from the provider held since construction, before delegating to newInstance.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RangePlainConverter_Factory implements Factory<RangePlainConverter> {
  private final Provider<QuantityPlainConverter> quantityPlainConverterProvider;

  public RangePlainConverter_Factory(
      Provider<QuantityPlainConverter> quantityPlainConverterProvider) {
    this.quantityPlainConverterProvider = quantityPlainConverterProvider;
  }

  @Override
  public RangePlainConverter get() {
    // A provider failure propagates from here before any RangePlainConverter is created. On
    // success a new converter is returned each time.
    return newInstance(quantityPlainConverterProvider.get());
  }

  public static RangePlainConverter_Factory create(
      Provider<QuantityPlainConverter> quantityPlainConverterProvider) {
    return new RangePlainConverter_Factory(quantityPlainConverterProvider);
  }

  public static RangePlainConverter newInstance(
      QuantityPlainConverter quantityPlainConverter) {
    return new RangePlainConverter(quantityPlainConverter);
  }
}
