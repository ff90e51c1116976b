/*
 * Supplies the ConsentConverter, built from a ConsentLogEntryConverter and a
 * CodeableConceptPlainConverter. get resolves both from their providers and passes them to
 * UserProfileModule.ProviderModule's provideConsentHistoryConverter through the static helper of
 * the same name. Only the module instance is stored; the converters are looked up anew on each
 * get.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter;
import com.ibm.ega.android.communication.converter.ConsentConverter;
import com.ibm.ega.android.communication.converter.ConsentLogEntryConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the ConsentConverter type, though the module method is named for consent history; the
 * bound type is what dependents request.
 */
public final class UserProfileModule_ProviderModule_ProvideConsentHistoryConverterFactory implements Factory<ConsentConverter> {
  private final UserProfileModule.ProviderModule module;

  /**
   * Usually satisfied by the consent log entry factory in this package, but any binding for this
   * type would be accepted.
   */
  private final Provider<ConsentLogEntryConverter> consentLogEntryConverterProvider;

  private final Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider;

  public UserProfileModule_ProviderModule_ProvideConsentHistoryConverterFactory(
      UserProfileModule.ProviderModule module,
      Provider<ConsentLogEntryConverter> consentLogEntryConverterProvider,
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    this.module = module;
    this.consentLogEntryConverterProvider = consentLogEntryConverterProvider;
    this.codeableConceptPlainConverterProvider = codeableConceptPlainConverterProvider;
  }

  @Override
  public ConsentConverter get() {
    // The log entry converter is resolved before the plain concept converter, matching the module
    // method's parameter order.
    return provideConsentHistoryConverter(
        module, 
        consentLogEntryConverterProvider.get(), 
        codeableConceptPlainConverterProvider.get());
  }

  public static UserProfileModule_ProviderModule_ProvideConsentHistoryConverterFactory create(
      UserProfileModule.ProviderModule module,
      Provider<ConsentLogEntryConverter> consentLogEntryConverterProvider,
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    // Argument order must match the constructor: module, log entry provider, then plain concept
    // provider.
    return new UserProfileModule_ProviderModule_ProvideConsentHistoryConverterFactory(module, consentLogEntryConverterProvider, codeableConceptPlainConverterProvider);
  }

  public static ConsentConverter provideConsentHistoryConverter(
      UserProfileModule.ProviderModule instance,
      ConsentLogEntryConverter consentLogEntryConverter,
      CodeableConceptPlainConverter codeableConceptPlainConverter) {
    // Rejects a null ConsentConverter with a NullPointerException before it can reach dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideConsentHistoryConverter(
        consentLogEntryConverter, 
        codeableConceptPlainConverter));
  }
}
