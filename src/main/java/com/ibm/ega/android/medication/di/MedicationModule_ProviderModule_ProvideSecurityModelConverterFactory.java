/*
 * Supplies a ModelConverter from SecurityDTO to SymmetricKey through ProviderModule. The factory
 * stores the module and a lazy CommunicationProvider source. get() resolves that source and passes
 * it to the static provideSecurityModelConverter, which calls the module method and checks the
 * result for null.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;
import com.ibm.ega.android.medication.di.MedicationModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideSecurityModelConverterFactory implements Factory<ModelConverter<SecurityDTO, SymmetricKey>> {
  private final ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public MedicationModule_ProviderModule_ProvideSecurityModelConverterFactory(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<SecurityDTO, SymmetricKey> get() {
    // The CommunicationProvider is fetched per call, so nothing is resolved until a converter is
    // requested, and every call asks the module for a converter again.
    return provideSecurityModelConverter(module, communicationProvider.get());
  }

  public static MedicationModule_ProviderModule_ProvideSecurityModelConverterFactory create(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    // Only stores the two arguments; no converter or CommunicationProvider is created until get()
    // runs.
    return new MedicationModule_ProviderModule_ProvideSecurityModelConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<SecurityDTO, SymmetricKey> provideSecurityModelConverter(
      ProviderModule instance, CommunicationProvider communicationProvider) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityModelConverter(communicationProvider));
  }
}
