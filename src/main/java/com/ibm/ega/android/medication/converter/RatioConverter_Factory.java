/*
 * Dagger factory that builds RatioConverter from a single QuantityConverter provider. get()
 * resolves the provider on each call and passes the result to newInstance, which calls the
 * constructor. create wraps a provider in a new factory.
 */
package com.ibm.ega.android.medication.converter;

import com.ibm.ega.android.communication.converter.QuantityConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatioConverter_Factory implements Factory<RatioConverter> {
  private final Provider<QuantityConverter> quantityConverterProvider;

  public RatioConverter_Factory(Provider<QuantityConverter> quantityConverterProvider) {
    this.quantityConverterProvider = quantityConverterProvider;
  }

  @Override
  public RatioConverter get() {
    // Each call yields a new RatioConverter.
    return newInstance(quantityConverterProvider.get());
  }

  public static RatioConverter_Factory create(Provider<QuantityConverter> quantityConverterProvider) {
    return new RatioConverter_Factory(quantityConverterProvider);
  }

  public static RatioConverter newInstance(QuantityConverter quantityConverter) {
    return new RatioConverter(quantityConverter);
  }
}
