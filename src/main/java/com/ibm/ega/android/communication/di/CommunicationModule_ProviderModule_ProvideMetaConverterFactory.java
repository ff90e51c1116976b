/*
 * Supplies the ModelConverter that turns MetaDTO into Meta, built by the ProviderModule from two
 * other converters. One Provider yields a ContentProviderDetailsConverter, the other a converter
 * from SecurityDTO to SymmetricKey. get() resolves both and passes them to the static
 * provideMetaConverter, which delegates to the module and checks the result for null. Nothing is
 * cached, so whether one converter is shared depends on the module or on a scoped wrapper.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.MetaDTO;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationModule_ProviderModule_ProvideMetaConverterFactory implements Factory<ModelConverter<MetaDTO, Meta>> {
  private final CommunicationModule.ProviderModule module;

  private final Provider<ContentProviderDetailsConverter> contentProviderDetailsConverterProvider;

  /**
   * Provider of the converter from SecurityDTO to SymmetricKey; the Meta converter receives it as
   * a dependency from the module rather than building its own.
   */
  private final Provider<ModelConverter<SecurityDTO, SymmetricKey>> securityModelConverterProvider;

  public CommunicationModule_ProviderModule_ProvideMetaConverterFactory(
      CommunicationModule.ProviderModule module,
      Provider<ContentProviderDetailsConverter> contentProviderDetailsConverterProvider,
      Provider<ModelConverter<SecurityDTO, SymmetricKey>> securityModelConverterProvider) {
    this.module = module;
    this.contentProviderDetailsConverterProvider = contentProviderDetailsConverterProvider;
    this.securityModelConverterProvider = securityModelConverterProvider;
  }

  @Override
  public ModelConverter<MetaDTO, Meta> get() {
    // Both dependencies are resolved on every call, content-provider details first and then the
    // security converter, matching the module method's parameter order.
    return provideMetaConverter(module, contentProviderDetailsConverterProvider.get(), securityModelConverterProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideMetaConverterFactory create(
      CommunicationModule.ProviderModule module,
      Provider<ContentProviderDetailsConverter> contentProviderDetailsConverterProvider,
      Provider<ModelConverter<SecurityDTO, SymmetricKey>> securityModelConverterProvider) {
    return new CommunicationModule_ProviderModule_ProvideMetaConverterFactory(module, contentProviderDetailsConverterProvider, securityModelConverterProvider);
  }

  public static ModelConverter<MetaDTO, Meta> provideMetaConverter(
      CommunicationModule.ProviderModule instance,
      ContentProviderDetailsConverter contentProviderDetailsConverter,
      ModelConverter<SecurityDTO, SymmetricKey> securityModelConverter) {
    return Preconditions.checkNotNullFromProvides(instance.provideMetaConverter(contentProviderDetailsConverter, securityModelConverter));
  }
}
