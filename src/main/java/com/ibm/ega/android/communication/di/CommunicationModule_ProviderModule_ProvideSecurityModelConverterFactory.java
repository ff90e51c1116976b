/*
 * Supplies the ModelConverter from SecurityDTO to SymmetricKey that the ProviderModule builds
 * without further dependencies. A Provider of this converter type is what the Meta converter
 * factory consumes for its security converter. get() delegates to the static
 * provideSecurityModelConverter, which calls the module and throws a NullPointerException on a
 * null result; nothing is cached here.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunicationModule_ProviderModule_ProvideSecurityModelConverterFactory implements Factory<ModelConverter<SecurityDTO, SymmetricKey>> {
  private final CommunicationModule.ProviderModule module;

  public CommunicationModule_ProviderModule_ProvideSecurityModelConverterFactory(
      CommunicationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public ModelConverter<SecurityDTO, SymmetricKey> get() {
    return provideSecurityModelConverter(module);
  }

  public static CommunicationModule_ProviderModule_ProvideSecurityModelConverterFactory create(
      CommunicationModule.ProviderModule module) {
    return new CommunicationModule_ProviderModule_ProvideSecurityModelConverterFactory(module);
  }

  public static ModelConverter<SecurityDTO, SymmetricKey> provideSecurityModelConverter(
      CommunicationModule.ProviderModule instance) {
    // The module is called afresh on every get(); sharing one converter depends on scoping
    // elsewhere.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityModelConverter());
  }
}
