/*
 * Supplies a ModelConverter from SecurityDTO to SymmetricKey, obtained from the ProviderModule's
 * provideSecurityModelConverter given a CommunicationProvider. Like the other factories in this
 * package, it stores only the module and a Provider and resolves the CommunicationProvider inside
 * get(). It then goes through a static method that calls the module and throws on null, and that
 * method also serves callers holding their own values.
 */
package com.ibm.ega.encounter.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EncounterModule_ProviderModule_ProvideSecurityModelConverterFactory implements Factory<ModelConverter<SecurityDTO, SymmetricKey>> {
  private final EncounterModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public EncounterModule_ProviderModule_ProvideSecurityModelConverterFactory(
      EncounterModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<SecurityDTO, SymmetricKey> get() {
    // Resolution happens on each call. If the CommunicationProvider fails to build, the converter
    // is not created and the module method is not reached.
    return provideSecurityModelConverter(module, communicationProvider.get());
  }

  public static EncounterModule_ProviderModule_ProvideSecurityModelConverterFactory create(
      EncounterModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new EncounterModule_ProviderModule_ProvideSecurityModelConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<SecurityDTO, SymmetricKey> provideSecurityModelConverter(
      EncounterModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    // checkNotNullFromProvides raises a NullPointerException when the module returns null, so
    // consumers never receive a null security converter.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityModelConverter(communicationProvider));
  }
}
