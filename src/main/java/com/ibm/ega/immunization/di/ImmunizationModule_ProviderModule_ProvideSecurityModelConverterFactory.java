/*
 * Supplies a ModelConverter from SecurityDTO to SymmetricKey by handing a CommunicationProvider to
 * ImmunizationModule.ProviderModule.provideSecurityModelConverter. The constructor and create()
 * store their arguments without calling them, so the CommunicationProvider is looked up only when
 * get() runs.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImmunizationModule_ProviderModule_ProvideSecurityModelConverterFactory implements Factory<ModelConverter<SecurityDTO, SymmetricKey>> {
  private final ImmunizationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public ImmunizationModule_ProviderModule_ProvideSecurityModelConverterFactory(
      ImmunizationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<SecurityDTO, SymmetricKey> get() {
    // Every call resolves the CommunicationProvider again and asks the module for a converter.
    // This factory keeps no result between calls.
    return provideSecurityModelConverter(module, communicationProvider.get());
  }

  public static ImmunizationModule_ProviderModule_ProvideSecurityModelConverterFactory create(
      ImmunizationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new ImmunizationModule_ProviderModule_ProvideSecurityModelConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<SecurityDTO, SymmetricKey> provideSecurityModelConverter(
      ImmunizationModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    // Can be called without a factory instance when the CommunicationProvider is already at hand.
    // A null converter from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityModelConverter(communicationProvider));
  }
}
