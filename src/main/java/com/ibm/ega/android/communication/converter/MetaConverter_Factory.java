/*
 * Builds MetaConverter instances for injection from a ContentProviderDetailsConverter and a
 * converter from SecurityDTO to SymmetricKey. Both arrive through providers that are read only
 * when get() runs, and each call produces a new MetaConverter.
 */
package com.ibm.ega.android.communication.converter;

import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetaConverter_Factory implements Factory<MetaConverter> {
  private final Provider<ContentProviderDetailsConverter> contentProviderDetailsConverterProvider;

  /**
   * Declared with the ModelConverter interface type, so the binding for
   * ModelConverter<SecurityDTO, SymmetricKey> fills it rather than a specific class.
   */
  private final Provider<ModelConverter<SecurityDTO, SymmetricKey>> securityModelConverterProvider;

  public MetaConverter_Factory(Provider<ContentProviderDetailsConverter> contentProviderDetailsConverterProvider, Provider<ModelConverter<SecurityDTO, SymmetricKey>> securityModelConverterProvider) {
    this.contentProviderDetailsConverterProvider = contentProviderDetailsConverterProvider;
    this.securityModelConverterProvider = securityModelConverterProvider;
  }

  @Override
  public MetaConverter get() {
    // Because arguments are evaluated left to right, the content provider details provider is
    // asked first and the security one second.
    return newInstance(contentProviderDetailsConverterProvider.get(), securityModelConverterProvider.get());
  }

  public static MetaConverter_Factory create(Provider<ContentProviderDetailsConverter> contentProviderDetailsConverterProvider, Provider<ModelConverter<SecurityDTO, SymmetricKey>> securityModelConverterProvider) {
    return new MetaConverter_Factory(contentProviderDetailsConverterProvider, securityModelConverterProvider);
  }

  public static MetaConverter newInstance(ContentProviderDetailsConverter contentProviderDetailsConverter, ModelConverter<SecurityDTO, SymmetricKey> securityModelConverter) {
    return new MetaConverter(contentProviderDetailsConverter, securityModelConverter);
  }
}
