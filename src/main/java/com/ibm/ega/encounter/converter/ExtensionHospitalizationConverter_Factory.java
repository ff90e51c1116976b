/*
 * Produces an ExtensionHospitalizationConverter that wraps an ExtensionConverter. get resolves the
 * ExtensionConverter from its Provider and forwards it to newInstance.
 */
package com.ibm.ega.encounter.converter;

import com.ibm.ega.android.communication.converter.ExtensionConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtensionHospitalizationConverter_Factory implements Factory<ExtensionHospitalizationConverter> {
  private final Provider<ExtensionConverter> extensionConverterProvider;

  public ExtensionHospitalizationConverter_Factory(
      Provider<ExtensionConverter> extensionConverterProvider) {
    this.extensionConverterProvider = extensionConverterProvider;
  }

  @Override
  public ExtensionHospitalizationConverter get() {
    // Does a new ExtensionConverter lookup and builds a new ExtensionHospitalizationConverter per
    // call. Whether the ExtensionConverter is shared depends on how its Provider is bound.
    return newInstance(extensionConverterProvider.get());
  }

  public static ExtensionHospitalizationConverter_Factory create(
      Provider<ExtensionConverter> extensionConverterProvider) {
    return new ExtensionHospitalizationConverter_Factory(extensionConverterProvider);
  }

  public static ExtensionHospitalizationConverter newInstance(
      ExtensionConverter extensionConverter) {
    return new ExtensionHospitalizationConverter(extensionConverter);
  }
}
