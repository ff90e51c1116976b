/*
 * Builds DocumentSourceConverter objects, each from one CodingConverter drawn from the stored
 * provider at get() time. The constructor and create only keep the provider, and newInstance is
 * the direct constructor call.
 */
package com.ibm.ega.document.converter;

import com.ibm.ega.android.communication.converter.coding.CodingConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocumentSourceConverter_Factory implements Factory<DocumentSourceConverter> {
  private final Provider<CodingConverter> codingConverterProvider;

  public DocumentSourceConverter_Factory(Provider<CodingConverter> codingConverterProvider) {
    this.codingConverterProvider = codingConverterProvider;
  }

  @Override
  public DocumentSourceConverter get() {
    // The CodingConverter is fetched on every call, so each converter gets its own instance when
    // the provider is unscoped.
    return newInstance(codingConverterProvider.get());
  }

  public static DocumentSourceConverter_Factory create(
      Provider<CodingConverter> codingConverterProvider) {
    return new DocumentSourceConverter_Factory(codingConverterProvider);
  }

  public static DocumentSourceConverter newInstance(CodingConverter codingConverter) {
    return new DocumentSourceConverter(codingConverter);
  }
}
