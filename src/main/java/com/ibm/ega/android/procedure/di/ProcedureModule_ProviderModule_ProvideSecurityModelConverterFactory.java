/*
 * Supplies a ModelConverter from SecurityDTO to SymmetricKey through
 * ProcedureModule.ProviderModule.provideSecurityModelConverter. get first resolves a
 * CommunicationProvider from its provider. The static provideSecurityModelConverter then passes it
 * to the module and throws if the module returns null.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcedureModule_ProviderModule_ProvideSecurityModelConverterFactory implements Factory<ModelConverter<SecurityDTO, SymmetricKey>> {
  private final ProcedureModule.ProviderModule module;

  /**
   * Read in get rather than in the constructor, so no CommunicationProvider is obtained until a
   * converter is requested.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public ProcedureModule_ProviderModule_ProvideSecurityModelConverterFactory(
      ProcedureModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<SecurityDTO, SymmetricKey> get() {
    // Each call resolves the CommunicationProvider again and asks the module for a converter,
    // keeping nothing between calls.
    return provideSecurityModelConverter(module, communicationProvider.get());
  }

  public static ProcedureModule_ProviderModule_ProvideSecurityModelConverterFactory create(
      ProcedureModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new ProcedureModule_ProviderModule_ProvideSecurityModelConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<SecurityDTO, SymmetricKey> provideSecurityModelConverter(
      ProcedureModule.ProviderModule module, CommunicationProvider communicationProvider) {
    // A null converter from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideSecurityModelConverter(communicationProvider));
  }
}
