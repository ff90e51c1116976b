/*
 * Supplies a ConditionNetworkDataSource for Dagger by combining three inputs: a
 * CommunicationProvider, a String passed as appointmentUrl, and a ConditionConverter. get() reads
 * each from its provider in that order and calls the static provideConditionNetworkDataSource.
 * That method forwards them to the module and throws a NullPointerException if the module returns
 * null. Only the module and the three providers are stored, so every get() goes back to the module
 * for a data source.
 */
package com.ibm.ega.condition.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ConditionConverter;
import com.ibm.ega.condition.data.repositories.condition.ConditionNetworkDataSource;
import com.ibm.ega.condition.di.ConditionModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConditionModule_ProviderModule_ProvideConditionNetworkDataSourceFactory implements Factory<ConditionNetworkDataSource> {
  private final ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Typed only as Provider<String>, so the value passed on as appointmentUrl is whatever String
   * binding the component supplies.
   */
  private final Provider<String> appointmentUrlProvider;

  private final Provider<ConditionConverter> conditionConverterProvider;

  public ConditionModule_ProviderModule_ProvideConditionNetworkDataSourceFactory(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> appointmentUrlProvider,
      Provider<ConditionConverter> conditionConverterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.appointmentUrlProvider = appointmentUrlProvider;
    this.conditionConverterProvider = conditionConverterProvider;
  }

  @Override
  public ConditionNetworkDataSource get() {
    return provideConditionNetworkDataSource(module, communicationProvider.get(), appointmentUrlProvider.get(), conditionConverterProvider.get());
  }

  public static ConditionModule_ProviderModule_ProvideConditionNetworkDataSourceFactory create(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> appointmentUrlProvider,
      Provider<ConditionConverter> conditionConverterProvider) {
    return new ConditionModule_ProviderModule_ProvideConditionNetworkDataSourceFactory(module, communicationProvider, appointmentUrlProvider, conditionConverterProvider);
  }

  public static ConditionNetworkDataSource provideConditionNetworkDataSource(
      ProviderModule module, CommunicationProvider communicationProvider, String appointmentUrl,
      ConditionConverter conditionConverter) {
    // The module method takes its arguments in this order: communication provider, then the URL
    // string, then the converter.
    return Preconditions.checkNotNullFromProvides(module.provideConditionNetworkDataSource(communicationProvider, appointmentUrl, conditionConverter));
  }
}
