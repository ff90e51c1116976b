/*
 * Builds DocumentTypeConverter objects the same way. The stored CodingConverter provider is
 * queried on every get(), and the result goes straight into the constructor through newInstance.
 */
package com.ibm.ega.document.converter;

import com.ibm.ega.android.communication.converter.coding.CodingConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocumentTypeConverter_Factory implements Factory<DocumentTypeConverter> {
  private final Provider<CodingConverter> codingConverterProvider;

  public DocumentTypeConverter_Factory(Provider<CodingConverter> codingConverterProvider) {
    this.codingConverterProvider = codingConverterProvider;
  }

  @Override
  public DocumentTypeConverter get() {
    return newInstance(codingConverterProvider.get());
  }

  public static DocumentTypeConverter_Factory create(
      Provider<CodingConverter> codingConverterProvider) {
    return new DocumentTypeConverter_Factory(codingConverterProvider);
  }

  // Lets code that already holds a CodingConverter build the converter without wrapping it in a
  // Provider.
  public static DocumentTypeConverter newInstance(CodingConverter codingConverter) {
    return new DocumentTypeConverter(codingConverter);
  }
}
