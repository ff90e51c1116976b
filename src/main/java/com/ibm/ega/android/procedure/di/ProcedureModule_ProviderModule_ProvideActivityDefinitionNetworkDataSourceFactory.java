/*
 * Builds the ActivityDefinitionNetworkDataSource from four inputs: a base URL String, a
 * CommunicationProvider, a ConsentConverter and an ActivityDefinitionPlainConverter. Each input
 * sits behind its own Provider and is resolved only when get() runs. The inputs are then passed in
 * that fixed order to the module's provideActivityDefinitionNetworkDataSource. The result has the
 * network type that the repository factory in this package takes as input.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ActivityDefinitionPlainConverter;
import com.ibm.ega.android.communication.converter.ConsentConverter;
import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcedureModule_ProviderModule_ProvideActivityDefinitionNetworkDataSourceFactory implements Factory<ActivityDefinitionNetworkDataSource> {
  private final ProcedureModule.ProviderModule module;

  /**
   * Resolved into the baseUrl argument; the String is read on each get(), not when the factory is
   * constructed.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Typed to ConsentConverter and passed as the module's converter parameter, third in the
   * argument list.
   */
  private final Provider<ConsentConverter> converterProvider;

  private final Provider<ActivityDefinitionPlainConverter> activityDefinitionPlainConverterProvider;

  public ProcedureModule_ProviderModule_ProvideActivityDefinitionNetworkDataSourceFactory(
      ProcedureModule.ProviderModule module, Provider<String> baseUrlProvider,
      Provider<CommunicationProvider> communicationProvider,
      Provider<ConsentConverter> converterProvider,
      Provider<ActivityDefinitionPlainConverter> activityDefinitionPlainConverterProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.communicationProvider = communicationProvider;
    this.converterProvider = converterProvider;
    this.activityDefinitionPlainConverterProvider = activityDefinitionPlainConverterProvider;
  }

  @Override
  public ActivityDefinitionNetworkDataSource get() {
    // The four Providers are resolved left to right in argument order, each one once per call. A
    // Provider that throws stops get() before the module method is reached.
    return provideActivityDefinitionNetworkDataSource(module, baseUrlProvider.get(), communicationProvider.get(), converterProvider.get(), activityDefinitionPlainConverterProvider.get());
  }

  public static ProcedureModule_ProviderModule_ProvideActivityDefinitionNetworkDataSourceFactory create(
      ProcedureModule.ProviderModule module, Provider<String> baseUrlProvider,
      Provider<CommunicationProvider> communicationProvider,
      Provider<ConsentConverter> converterProvider,
      Provider<ActivityDefinitionPlainConverter> activityDefinitionPlainConverterProvider) {
    // Only wraps the constructor, so code using create and code calling the constructor get
    // equivalent factories.
    return new ProcedureModule_ProviderModule_ProvideActivityDefinitionNetworkDataSourceFactory(module, baseUrlProvider, communicationProvider, converterProvider, activityDefinitionPlainConverterProvider);
  }

  public static ActivityDefinitionNetworkDataSource provideActivityDefinitionNetworkDataSource(
      ProcedureModule.ProviderModule module, String baseUrl, CommunicationProvider communicationProvider,
      ConsentConverter converter,
      ActivityDefinitionPlainConverter activityDefinitionPlainConverter) {
    // A null data source from the module makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideActivityDefinitionNetworkDataSource(baseUrl, communicationProvider, converter, activityDefinitionPlainConverter));
  }
}
