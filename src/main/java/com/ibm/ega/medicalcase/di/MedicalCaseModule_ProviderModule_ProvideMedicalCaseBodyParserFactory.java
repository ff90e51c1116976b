/*
 * Produces a BodyParser for MedicalCaseDTO by passing a CommunicationProvider, taken from a
 * provider, to the module method provideMedicalCaseBodyParser. create() only stores the module and
 * the provider. get() resolves the communication provider, then the static helper calls the module
 * and throws if it returns null. Each get() calls the module again, so sharing parsers is left to
 * the module or to a caching wrapper.
 */
package com.ibm.ega.medicalcase.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.BodyParser;
import com.ibm.ega.medicalcase.models.dto.MedicalCaseDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicalCaseModule_ProviderModule_ProvideMedicalCaseBodyParserFactory
    implements Factory<BodyParser<MedicalCaseDTO>> {
  private final MedicalCaseModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public MedicalCaseModule_ProviderModule_ProvideMedicalCaseBodyParserFactory(
      MedicalCaseModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public BodyParser<MedicalCaseDTO> get() {
    // The communication provider is resolved on every call, before the module method runs.
    return provideMedicalCaseBodyParser(module, communicationProvider.get());
  }

  public static MedicalCaseModule_ProviderModule_ProvideMedicalCaseBodyParserFactory create(
      MedicalCaseModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new MedicalCaseModule_ProviderModule_ProvideMedicalCaseBodyParserFactory(
        module, communicationProvider);
  }

  public static BodyParser<MedicalCaseDTO> provideMedicalCaseBodyParser(
      MedicalCaseModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    // A null parser from the module throws here rather than being handed to consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalCaseBodyParser(communicationProvider));
  }
}
