/*
 * Builds DetailConverter instances for injection, wiring in a CodeableConceptConverter and a
 * MoneyConverter. The factory keeps only providers, and get() asks them for their current objects
 * each time it runs. No dependency is resolved when the factory is constructed.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailConverter_Factory implements Factory<DetailConverter> {
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<MoneyConverter> moneyConverterProvider;

  public DetailConverter_Factory(Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<MoneyConverter> moneyConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.moneyConverterProvider = moneyConverterProvider;
  }

  @Override
  public DetailConverter get() {
    // Java evaluates arguments left to right, so the codeable concept provider is queried before
    // the money provider. Every call yields a new DetailConverter.
    return newInstance(codeableConceptConverterProvider.get(), moneyConverterProvider.get());
  }

  public static DetailConverter_Factory create(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<MoneyConverter> moneyConverterProvider) {
    return new DetailConverter_Factory(codeableConceptConverterProvider, moneyConverterProvider);
  }

  public static DetailConverter newInstance(CodeableConceptConverter codeableConceptConverter,
      MoneyConverter moneyConverter) {
    return new DetailConverter(codeableConceptConverter, moneyConverter);
  }
}
