/*
 * Supplies a BodyParser for DataExchangeConsentDTO from
 * DataTransferModule.ProviderModule.provideDataPoolSubscriptionExportBodyParser, given a
 * CommunicationProvider. The method names speak of data-pool subscription export, but the parsed
 * type is DataExchangeConsentDTO. Consumers must therefore inject
 * BodyParser<DataExchangeConsentDTO> to reach this binding. get() resolves the
 * CommunicationProvider and delegates to the static provide method, which null-checks the result.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.BodyParser;
import com.ibm.ega.android.datatransfer.models.dto.DataExchangeConsentDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionExportBodyParserFactory implements Factory<BodyParser<DataExchangeConsentDTO>> {
  private final DataTransferModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionExportBodyParserFactory(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public BodyParser<DataExchangeConsentDTO> get() {
    // The CommunicationProvider is fetched again from its provider at every get(), and this
    // factory keeps no parser between calls.
    return provideDataPoolSubscriptionExportBodyParser(module, communicationProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionExportBodyParserFactory create(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionExportBodyParserFactory(module, communicationProvider);
  }

  public static BodyParser<DataExchangeConsentDTO> provideDataPoolSubscriptionExportBodyParser(
      DataTransferModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataPoolSubscriptionExportBodyParser(communicationProvider));
  }
}
