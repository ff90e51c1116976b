/*
 * Supplies the converter from SecurityDTO to SymmetricKey by handing a resolved
 * CommunicationProvider to the stored module's provideSecurityModelConverter. get() resolves the
 * Provider and delegates to the static method, which adds a null check. create() only stores its
 * inputs.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataTransferModule_ProviderModule_ProvideSecurityModelConverterFactory implements Factory<ModelConverter<SecurityDTO, SymmetricKey>> {
  private final DataTransferModule.ProviderModule module;

  // Resolved lazily: get() calls it each time, so the module receives whatever the Provider
  // returns at that moment.
  private final Provider<CommunicationProvider> communicationProvider;

  public DataTransferModule_ProviderModule_ProvideSecurityModelConverterFactory(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<SecurityDTO, SymmetricKey> get() {
    return provideSecurityModelConverter(module, communicationProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideSecurityModelConverterFactory create(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new DataTransferModule_ProviderModule_ProvideSecurityModelConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<SecurityDTO, SymmetricKey> provideSecurityModelConverter(
      DataTransferModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    // The module's result is returned unchanged when it is non-null. A null result raises
    // NullPointerException, so consumers never receive a null converter.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityModelConverter(communicationProvider));
  }
}
