/*
 * Provides a ModelConverter from SecurityDTO to SymmetricKey by handing the CommunicationProvider
 * to the module's provideSecurityModelConverter method, taking it from its Provider at call time.
 * Each get() fetches the communication provider and calls the module again. create wraps the two
 * inputs in a new factory, and the static provide method is the one place where the module is
 * called and its result null-checked.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PractitionerModule_ProviderModule_ProvideSecurityModelConverterFactory implements Factory<ModelConverter<SecurityDTO, SymmetricKey>> {
  private final PractitionerModule.ProviderModule module;

  /**
   * The only input the converter receives; its type arguments come from this factory's declared
   * type, not from this provider.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public PractitionerModule_ProviderModule_ProvideSecurityModelConverterFactory(
      PractitionerModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<SecurityDTO, SymmetricKey> get() {
    return provideSecurityModelConverter(module, communicationProvider.get());
  }

  public static PractitionerModule_ProviderModule_ProvideSecurityModelConverterFactory create(
      PractitionerModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new PractitionerModule_ProviderModule_ProvideSecurityModelConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<SecurityDTO, SymmetricKey> provideSecurityModelConverter(
      PractitionerModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    // NullPointerException if the module returns no converter.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityModelConverter(communicationProvider));
  }
}
