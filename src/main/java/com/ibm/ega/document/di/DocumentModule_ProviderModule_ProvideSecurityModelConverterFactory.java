/*
 * Exposes the module's converter from SecurityDTO to SymmetricKey to Dagger, built from a
 * CommunicationProvider. get pulls the CommunicationProvider from its Provider and passes it with
 * the module to the static provideSecurityModelConverter. That method calls the module and checks
 * that the result is not null.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentModule_ProviderModule_ProvideSecurityModelConverterFactory implements Factory<ModelConverter<SecurityDTO, SymmetricKey>> {
  private final DocumentModule.ProviderModule module;

  /**
   * Nothing is requested from this Provider until get runs, so creating the factory does not
   * create a CommunicationProvider.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public DocumentModule_ProviderModule_ProvideSecurityModelConverterFactory(
      DocumentModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<SecurityDTO, SymmetricKey> get() {
    return provideSecurityModelConverter(module, communicationProvider.get());
  }

  public static DocumentModule_ProviderModule_ProvideSecurityModelConverterFactory create(
      DocumentModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new DocumentModule_ProviderModule_ProvideSecurityModelConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<SecurityDTO, SymmetricKey> provideSecurityModelConverter(
      DocumentModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    // Throws a NullPointerException when the module returns null, so consumers of this converter
    // can rely on a non-null value.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityModelConverter(communicationProvider));
  }
}
