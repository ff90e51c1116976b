/*
 * Produces RangeConverter instances for Dagger, each built around a QuantityConverter that get
 * pulls from the stored provider.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RangeConverter_Factory implements Factory<RangeConverter> {
  private final Provider<QuantityConverter> quantityConverterProvider;

  public RangeConverter_Factory(Provider<QuantityConverter> quantityConverterProvider) {
    this.quantityConverterProvider = quantityConverterProvider;
  }

  @Override
  public RangeConverter get() {
    // The provider is consulted on every call, so separate RangeConverter objects may or may not
    // share a QuantityConverter, depending on its binding.
    return newInstance(quantityConverterProvider.get());
  }

  public static RangeConverter_Factory create(
      Provider<QuantityConverter> quantityConverterProvider) {
    return new RangeConverter_Factory(quantityConverterProvider);
  }

  public static RangeConverter newInstance(QuantityConverter quantityConverter) {
    return new RangeConverter(quantityConverter);
  }
}
