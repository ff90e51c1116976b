/*
 * Builds ConsentConverter objects from a log-entry converter and a codeable-concept converter. The
 * providers are stored at construction, and each get() resolves both and builds a new
 * ConsentConverter through newInstance().
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentConverter_Factory implements Factory<ConsentConverter> {
  private final Provider<ConsentLogEntryConverter> consentLogEntryConverterProvider;

  /**
   * The name omits "Plain", but this provider supplies CodeableConceptPlainConverter, and
   * ConsentConverter receives that plain variant.
   */
  private final Provider<CodeableConceptPlainConverter> codeableConceptConverterProvider;

  public ConsentConverter_Factory(Provider<ConsentLogEntryConverter> consentLogEntryConverterProvider,
      Provider<CodeableConceptPlainConverter> codeableConceptConverterProvider) {
    this.consentLogEntryConverterProvider = consentLogEntryConverterProvider;
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
  }

  /**
   * Resolves the log-entry converter first, then the codeable-concept converter, matching
   * newInstance()'s parameter order. A new ConsentConverter is returned per call.
   */
  @Override
  public ConsentConverter get() {
    return newInstance(consentLogEntryConverterProvider.get(), codeableConceptConverterProvider.get());
  }

  public static ConsentConverter_Factory create(
      Provider<ConsentLogEntryConverter> consentLogEntryConverterProvider,
      Provider<CodeableConceptPlainConverter> codeableConceptConverterProvider) {
    return new ConsentConverter_Factory(consentLogEntryConverterProvider, codeableConceptConverterProvider);
  }

  /**
   * Direct construction for callers holding both converters; it must track the ConsentConverter
   * constructor.
   */
  public static ConsentConverter newInstance(
      ConsentLogEntryConverter consentLogEntryConverter,
      CodeableConceptPlainConverter codeableConceptConverter) {
    return new ConsentConverter(consentLogEntryConverter, codeableConceptConverter);
  }
}
