/*
 * Produces a ConsentConverter for consent history by combining a ConsentLogEntryConverter and a
 * CodeableConceptPlainConverter through the module's provideConsentHistoryConverter. get() obtains
 * both converters from their providers and defers to the static method, which rejects a null
 * module result. Because the bound type is the general ConsentConverter, any consumer that takes
 * its ConsentConverter from this factory receives the history variant built here.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter;
import com.ibm.ega.android.communication.converter.ConsentConverter;
import com.ibm.ega.android.communication.converter.ConsentLogEntryConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The result is exposed as ConsentConverter rather than a history-specific type, so the type alone
 * does not show which converter variant a consumer gets.
 */
public final class CommunicationModule_ProviderModule_ProvideConsentHistoryConverterFactory
    implements Factory<ConsentConverter> {
  private final CommunicationModule.ProviderModule module;

  private final Provider<ConsentLogEntryConverter> consentLogEntryConverterProvider;

  private final Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider;

  public CommunicationModule_ProviderModule_ProvideConsentHistoryConverterFactory(
      CommunicationModule.ProviderModule module,
      Provider<ConsentLogEntryConverter> consentLogEntryConverterProvider,
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    this.module = module;
    this.consentLogEntryConverterProvider = consentLogEntryConverterProvider;
    this.codeableConceptPlainConverterProvider = codeableConceptPlainConverterProvider;
  }

  @Override
  public ConsentConverter get() {
    // Both converter providers are queried on every call, the log entry converter first, then the
    // codeable concept converter; nothing is kept between calls.
    return provideConsentHistoryConverter(module, consentLogEntryConverterProvider.get(), codeableConceptPlainConverterProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideConsentHistoryConverterFactory create(
      CommunicationModule.ProviderModule module,
      Provider<ConsentLogEntryConverter> consentLogEntryConverterProvider,
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    return new CommunicationModule_ProviderModule_ProvideConsentHistoryConverterFactory(module, consentLogEntryConverterProvider, codeableConceptPlainConverterProvider);
  }

  public static ConsentConverter provideConsentHistoryConverter(
      CommunicationModule.ProviderModule module,
      ConsentLogEntryConverter consentLogEntryConverter,
      CodeableConceptPlainConverter codeableConceptPlainConverter) {
    // A null converter from the module raises a NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideConsentHistoryConverter(consentLogEntryConverter, codeableConceptPlainConverter));
  }
}
