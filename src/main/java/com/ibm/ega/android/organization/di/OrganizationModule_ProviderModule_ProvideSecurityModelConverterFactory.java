/*
 * Supplies a ModelConverter from SecurityDTO to SymmetricKey by calling
 * provideSecurityModelConverter on the held ProviderModule with a CommunicationProvider. create
 * stores the module and the Provider, and get resolves the CommunicationProvider on every call,
 * invokes the module and null-checks what it returns.
 */
package com.ibm.ega.android.organization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The full generic type ModelConverter<SecurityDTO, SymmetricKey> is the binding key, so only
 * injection points declaring exactly these type arguments receive this converter.
 */
public final class OrganizationModule_ProviderModule_ProvideSecurityModelConverterFactory implements Factory<ModelConverter<SecurityDTO, SymmetricKey>> {
  private final OrganizationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public OrganizationModule_ProviderModule_ProvideSecurityModelConverterFactory(
      OrganizationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<SecurityDTO, SymmetricKey> get() {
    // The CommunicationProvider is fetched anew on each call, and its scope determines whether
    // successive converters are built from the same one.
    return provideSecurityModelConverter(module, communicationProvider.get());
  }

  public static OrganizationModule_ProviderModule_ProvideSecurityModelConverterFactory create(
      OrganizationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new OrganizationModule_ProviderModule_ProvideSecurityModelConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<SecurityDTO, SymmetricKey> provideSecurityModelConverter(
      OrganizationModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null, so a
    // missing converter is reported at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityModelConverter(communicationProvider));
  }
}
