/*
 * Supplies a DataPoolSubscriptionConverter that DataTransferModule.ProviderModule builds from a
 * CommunicationProvider. The provider is stored at construction and resolved in get(). The result
 * passes through the static provide method and is null-checked before it is returned.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.datatransfer.models.converter.DataPoolSubscriptionConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionConverterFactory implements Factory<DataPoolSubscriptionConverter> {
  private final DataTransferModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionConverterFactory(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public DataPoolSubscriptionConverter get() {
    return provideDataPoolSubscriptionConverter(module, communicationProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionConverterFactory create(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionConverterFactory(module, communicationProvider);
  }

  public static DataPoolSubscriptionConverter provideDataPoolSubscriptionConverter(
      DataTransferModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    // Callers that already hold a CommunicationProvider can use this static method directly and
    // skip the factory. The null check on the module's result still applies.
    return Preconditions.checkNotNullFromProvides(instance.provideDataPoolSubscriptionConverter(communicationProvider));
  }
}
