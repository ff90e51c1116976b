/*
 * Supplies a BodyParser for DataPoolSubscriptionDTO, built by DataTransferModule.ProviderModule
 * from a CommunicationProvider. get() resolves the CommunicationProvider and then calls the static
 * provide method. That method invokes the module and fails with a NullPointerException if the
 * parser comes back null.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.BodyParser;
import com.ibm.ega.android.datatransfer.models.dto.DataPoolSubscriptionDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionBodyParserFactory implements Factory<BodyParser<DataPoolSubscriptionDTO>> {
  private final DataTransferModule.ProviderModule module;

  /**
   * This provider is resolved only inside get(). The CommunicationProvider binding therefore need
   * not be usable when the factory is constructed, only when the parser is first requested.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionBodyParserFactory(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public BodyParser<DataPoolSubscriptionDTO> get() {
    return provideDataPoolSubscriptionBodyParser(module, communicationProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionBodyParserFactory create(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionBodyParserFactory(module, communicationProvider);
  }

  public static BodyParser<DataPoolSubscriptionDTO> provideDataPoolSubscriptionBodyParser(
      DataTransferModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataPoolSubscriptionBodyParser(communicationProvider));
  }
}
