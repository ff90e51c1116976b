/*
 * Supplies a ConditionConverter for Dagger from the stored ProviderModule and a provider of
 * CommunicationProvider. get() reads a CommunicationProvider and passes it, with the module, to
 * the static provideConditionConverter, which calls the module method and rejects a null result.
 * Each get() calls the module method again; whether that returns the same converter is up to the
 * module.
 */
package com.ibm.ega.condition.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ConditionConverter;
import com.ibm.ega.condition.di.ConditionModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConditionModule_ProviderModule_ProvideConditionConverterFactory implements Factory<ConditionConverter> {
  private final ProviderModule module;

  /**
   * Despite its name this is a Provider of CommunicationProvider, so its get() yields the
   * CommunicationProvider itself.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public ConditionModule_ProviderModule_ProvideConditionConverterFactory(ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ConditionConverter get() {
    return provideConditionConverter(module, communicationProvider.get());
  }

  public static ConditionModule_ProviderModule_ProvideConditionConverterFactory create(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new ConditionModule_ProviderModule_ProvideConditionConverterFactory(module, communicationProvider);
  }

  public static ConditionConverter provideConditionConverter(ProviderModule module,
      CommunicationProvider communicationProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideConditionConverter(communicationProvider));
  }
}
