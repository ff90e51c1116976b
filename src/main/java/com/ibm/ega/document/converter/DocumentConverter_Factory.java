/*
 * Assembles DocumentConverter objects for a Dagger graph from three collaborator providers: a type
 * converter, a source converter and a MetaConverter. Construction is deferred, because create only
 * captures the providers. Each get() resolves all three and forwards them to newInstance, which
 * calls the DocumentConverter constructor with them in the same order.
 */
package com.ibm.ega.document.converter;

import com.ibm.ega.android.communication.converter.MetaConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocumentConverter_Factory implements Factory<DocumentConverter> {
  private final Provider<DocumentTypeConverter> documentTypeConverterProvider;

  private final Provider<DocumentSourceConverter> documentSourceConverterProvider;

  private final Provider<MetaConverter> metaConverterProvider;

  public DocumentConverter_Factory(
      Provider<DocumentTypeConverter> documentTypeConverterProvider,
      Provider<DocumentSourceConverter> documentSourceConverterProvider,
      Provider<MetaConverter> metaConverterProvider) {
    this.documentTypeConverterProvider = documentTypeConverterProvider;
    this.documentSourceConverterProvider = documentSourceConverterProvider;
    this.metaConverterProvider = metaConverterProvider;
  }

  @Override
  public DocumentConverter get() {
    // Calls the providers in declaration order: type, then source, then meta. Whether each call
    // yields a shared or a new object depends on how the caller wrapped that provider, for example
    // the DoubleCheck scoping used in the component.
    return newInstance(documentTypeConverterProvider.get(), documentSourceConverterProvider.get(), metaConverterProvider.get());
  }

  public static DocumentConverter_Factory create(
      Provider<DocumentTypeConverter> documentTypeConverterProvider,
      Provider<DocumentSourceConverter> documentSourceConverterProvider,
      Provider<MetaConverter> metaConverterProvider) {
    return new DocumentConverter_Factory(documentTypeConverterProvider, documentSourceConverterProvider, metaConverterProvider);
  }

  public static DocumentConverter newInstance(DocumentTypeConverter documentTypeConverter,
      DocumentSourceConverter documentSourceConverter, MetaConverter metaConverter) {
    return new DocumentConverter(documentTypeConverter, documentSourceConverter, metaConverter);
  }
}
