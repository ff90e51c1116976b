/*
 * Produces PatientConverter objects for Dagger from providers of a human-name, an identifier and
 * an extension converter. The providers are held unchanged, and get resolves all three, left to
 * right, on each call. It then delegates to newInstance, which calls the PatientConverter
 * constructor.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientConverter_Factory implements Factory<PatientConverter> {
  private final Provider<HumanNameConverter> humanNameConverterProvider;

  private final Provider<IdentifierConverter> identifierConverterProvider;

  private final Provider<ExtensionConverter> extensionConverterProvider;

  public PatientConverter_Factory(Provider<HumanNameConverter> humanNameConverterProvider,
      Provider<IdentifierConverter> identifierConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider) {
    this.humanNameConverterProvider = humanNameConverterProvider;
    this.identifierConverterProvider = identifierConverterProvider;
    this.extensionConverterProvider = extensionConverterProvider;
  }

  @Override
  public PatientConverter get() {
    // A new PatientConverter is built on every call; this factory caches nothing.
    return newInstance(humanNameConverterProvider.get(), identifierConverterProvider.get(), extensionConverterProvider.get());
  }

  public static PatientConverter_Factory create(
      Provider<HumanNameConverter> humanNameConverterProvider,
      Provider<IdentifierConverter> identifierConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider) {
    return new PatientConverter_Factory(humanNameConverterProvider, identifierConverterProvider, extensionConverterProvider);
  }

  /**
   * Callers that already hold the three converters can use this directly. Argument order follows
   * the PatientConverter constructor.
   */
  public static PatientConverter newInstance(HumanNameConverter humanNameConverter,
      IdentifierConverter identifierConverter, ExtensionConverter extensionConverter) {
    return new PatientConverter(humanNameConverter, identifierConverter, extensionConverter);
  }
}
