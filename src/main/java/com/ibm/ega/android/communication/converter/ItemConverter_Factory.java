/*
 * Assembles ItemConverter instances for injection from five converters covering codeable concepts,
 * details, money, quantities and references. The providers are kept unresolved and all read inside
 * get(), so each request pulls its dependencies at that moment and returns a new ItemConverter.
 * DetailConverter is itself built from codeable concept and money converters, as
 * DetailConverter_Factory shows.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemConverter_Factory implements Factory<ItemConverter> {
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<DetailConverter> detailConverterProvider;

  private final Provider<MoneyConverter> moneyConverterProvider;

  private final Provider<QuantityConverter> quantityConverterProvider;

  private final Provider<ReferenceConverter> referenceConverterProvider;

  /**
   * Stores the five providers as given. Nothing is resolved here.
   */
  public ItemConverter_Factory(Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<DetailConverter> detailConverterProvider,
      Provider<MoneyConverter> moneyConverterProvider,
      Provider<QuantityConverter> quantityConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.detailConverterProvider = detailConverterProvider;
    this.moneyConverterProvider = moneyConverterProvider;
    this.quantityConverterProvider = quantityConverterProvider;
    this.referenceConverterProvider = referenceConverterProvider;
  }

  @Override
  public ItemConverter get() {
    // Providers are queried left to right, codeable concept first and reference last. An exception
    // from one stops the rest, and no ItemConverter is returned.
    return newInstance(codeableConceptConverterProvider.get(), detailConverterProvider.get(),
        moneyConverterProvider.get(), quantityConverterProvider.get(),
        referenceConverterProvider.get());
  }

  public static ItemConverter_Factory create(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<DetailConverter> detailConverterProvider,
      Provider<MoneyConverter> moneyConverterProvider,
      Provider<QuantityConverter> quantityConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider) {
    // Returns a new factory per call. Factories built from the same providers produce converters
    // from the same sources.
    return new ItemConverter_Factory(codeableConceptConverterProvider, detailConverterProvider,
        moneyConverterProvider, quantityConverterProvider, referenceConverterProvider);
  }

  public static ItemConverter newInstance(CodeableConceptConverter codeableConceptConverter,
      DetailConverter detailConverter, MoneyConverter moneyConverter,
      QuantityConverter quantityConverter, ReferenceConverter referenceConverter) {
    // Argument order matches ItemConverter's constructor: codeable concept, detail, money,
    // quantity, reference.
    return new ItemConverter(codeableConceptConverter, detailConverter, moneyConverter,
        quantityConverter, referenceConverter);
  }
}
