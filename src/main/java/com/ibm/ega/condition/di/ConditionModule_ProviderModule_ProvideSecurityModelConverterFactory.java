/*
 * Supplies a ModelConverter from SecurityDTO to SymmetricKey for Dagger. get() reads a
 * CommunicationProvider from its provider and hands it, with the stored ProviderModule, to the
 * static provideSecurityModelConverter. That method calls the module's method of the same name and
 * rejects a null result with a NullPointerException. Dagger matches this binding by its full
 * generic type, which keeps it apart from other ModelConverter bindings such as the
 * MetaDTO-to-Meta one.
 */
package com.ibm.ega.condition.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;
import com.ibm.ega.condition.di.ConditionModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConditionModule_ProviderModule_ProvideSecurityModelConverterFactory implements Factory<ModelConverter<SecurityDTO, SymmetricKey>> {
  private final ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public ConditionModule_ProviderModule_ProvideSecurityModelConverterFactory(ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<SecurityDTO, SymmetricKey> get() {
    // Each call reads the CommunicationProvider again and reaches the module again; no converter
    // is kept here.
    return provideSecurityModelConverter(module, communicationProvider.get());
  }

  public static ConditionModule_ProviderModule_ProvideSecurityModelConverterFactory create(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new ConditionModule_ProviderModule_ProvideSecurityModelConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<SecurityDTO, SymmetricKey> provideSecurityModelConverter(
      ProviderModule module, CommunicationProvider communicationProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideSecurityModelConverter(communicationProvider));
  }
}
