/*
 * Creates an ActivityDefinitionNetworkDataSource by resolving four Providers (base URL,
 * communication provider, consent converter, activity definition plain converter) and handing them
 * to the module. The dependencies are only pulled inside get(), so their own scoping decides
 * whether each call sees new or shared instances; this factory keeps no result. The static
 * create() wires the factory, and the static provide method lets a component call the module
 * directly with values it already holds.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ActivityDefinitionPlainConverter;
import com.ibm.ega.android.communication.converter.ConsentConverter;
import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImmunizationModule_ProviderModule_ProvideActivityDefinitionNetworkDataSourceFactory implements Factory<ActivityDefinitionNetworkDataSource> {
  private final ImmunizationModule.ProviderModule module;

  /**
   * This is a String binding passed to the module as baseUrl. Which string it is depends entirely
   * on the Provider the component supplies.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * This is typed ConsentConverter and reaches the module's converter parameter.
   */
  private final Provider<ConsentConverter> converterProvider;

  private final Provider<ActivityDefinitionPlainConverter> activityDefinitionPlainConverterProvider;

  public ImmunizationModule_ProviderModule_ProvideActivityDefinitionNetworkDataSourceFactory(
      ImmunizationModule.ProviderModule module, Provider<String> baseUrlProvider,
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
    // All four Providers are resolved on every call and in parameter order. An unscoped dependency
    // is therefore rebuilt for each data source this returns.
    return provideActivityDefinitionNetworkDataSource(module, baseUrlProvider.get(), communicationProvider.get(), converterProvider.get(), activityDefinitionPlainConverterProvider.get());
  }

  public static ImmunizationModule_ProviderModule_ProvideActivityDefinitionNetworkDataSourceFactory create(
      ImmunizationModule.ProviderModule module, Provider<String> baseUrlProvider,
      Provider<CommunicationProvider> communicationProvider,
      Provider<ConsentConverter> converterProvider,
      Provider<ActivityDefinitionPlainConverter> activityDefinitionPlainConverterProvider) {
    // create() only stores the arguments. No Provider is called until get() runs.
    return new ImmunizationModule_ProviderModule_ProvideActivityDefinitionNetworkDataSourceFactory(module, baseUrlProvider, communicationProvider, converterProvider, activityDefinitionPlainConverterProvider);
  }

  public static ActivityDefinitionNetworkDataSource provideActivityDefinitionNetworkDataSource(
      ImmunizationModule.ProviderModule instance, String baseUrl, CommunicationProvider communicationProvider,
      ConsentConverter converter,
      ActivityDefinitionPlainConverter activityDefinitionPlainConverter) {
    // A null from the module becomes a NullPointerException here instead of a null injected
    // downstream.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityDefinitionNetworkDataSource(baseUrl, communicationProvider, converter, activityDefinitionPlainConverter));
  }
}
