/*
 * Provides a ModelConverter from SecurityDTO to SymmetricKey, obtained from the module given a
 * CommunicationProvider. The factory holds that dependency as a Provider and resolves it in get().
 * It then routes through the static helper, which both injected and direct callers use and which
 * throws NullPointerException when the module yields null.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClaimModule_ProviderModule_ProvideSecurityModelConverterFactory implements Factory<ModelConverter<SecurityDTO, SymmetricKey>> {
  private final ClaimModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public ClaimModule_ProviderModule_ProvideSecurityModelConverterFactory(
      ClaimModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<SecurityDTO, SymmetricKey> get() {
    // The CommunicationProvider is resolved anew for each call, so this factory holds no converter
    // between calls.
    return provideSecurityModelConverter(module, communicationProvider.get());
  }

  public static ClaimModule_ProviderModule_ProvideSecurityModelConverterFactory create(
      ClaimModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    // Stores the Provider without resolving it.
    return new ClaimModule_ProviderModule_ProvideSecurityModelConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<SecurityDTO, SymmetricKey> provideSecurityModelConverter(
      ClaimModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityModelConverter(communicationProvider));
  }
}
