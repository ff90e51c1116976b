/*
 * Supplies the ModelConverter that turns SecurityDTO into SymmetricKey, which ProviderModule
 * builds from a CommunicationProvider. get() resolves the CommunicationProvider from its Provider
 * and passes it to the static method, which calls the module and rejects a null result. In the
 * component this factory is wrapped in DoubleCheck, and its converter feeds MetaConverter.
 */
package com.ibm.ega.android.anamnesis.di;

import com.ibm.ega.android.anamnesis.di.AnamnesisModule.ProviderModule;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnamnesisModule_ProviderModule_ProvideSecurityModelConverterFactory
    implements Factory<ModelConverter<SecurityDTO, SymmetricKey>> {
  private final ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public AnamnesisModule_ProviderModule_ProvideSecurityModelConverterFactory(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<SecurityDTO, SymmetricKey> get() {
    // The CommunicationProvider is requested only at this point, so building the factory does not
    // force it to be created.
    return provideSecurityModelConverter(module, communicationProvider.get());
  }

  public static AnamnesisModule_ProviderModule_ProvideSecurityModelConverterFactory create(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new AnamnesisModule_ProviderModule_ProvideSecurityModelConverterFactory(
        module, communicationProvider);
  }

  public static ModelConverter<SecurityDTO, SymmetricKey> provideSecurityModelConverter(
      ProviderModule instance, CommunicationProvider communicationProvider) {
    // Throws NullPointerException if the module returns null, so MetaConverter never receives a
    // null security converter.
    return Preconditions.checkNotNullFromProvides(
        instance.provideSecurityModelConverter(communicationProvider));
  }
}
