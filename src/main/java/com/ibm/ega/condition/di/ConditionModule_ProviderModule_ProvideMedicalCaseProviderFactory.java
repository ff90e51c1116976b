/*
 * Supplies a MedicalCaseProvider for Dagger by passing the Configuration from its provider, with
 * the stored ProviderModule, to the static provideMedicalCaseProvider. That method calls the
 * module's provideMedicalCaseProvider and throws a NullPointerException if it returns null, so no
 * null reaches a consumer.
 */
package com.ibm.ega.condition.di;

import com.ibm.ega.condition.ConditionProvider.Configuration;
import com.ibm.ega.condition.di.ConditionModule.ProviderModule;
import com.ibm.ega.medicalcase.MedicalCaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConditionModule_ProviderModule_ProvideMedicalCaseProviderFactory implements Factory<MedicalCaseProvider> {
  private final ProviderModule module;

  private final Provider<Configuration> configurationProvider;

  public ConditionModule_ProviderModule_ProvideMedicalCaseProviderFactory(ProviderModule module,
      Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public MedicalCaseProvider get() {
    return provideMedicalCaseProvider(module, configurationProvider.get());
  }

  public static ConditionModule_ProviderModule_ProvideMedicalCaseProviderFactory create(
      ProviderModule module, Provider<Configuration> configurationProvider) {
    return new ConditionModule_ProviderModule_ProvideMedicalCaseProviderFactory(module, configurationProvider);
  }

  /**
   * Can be used without a factory when a Configuration is already at hand. It keeps no cache, so
   * each call reaches the module.
   */
  public static MedicalCaseProvider provideMedicalCaseProvider(ProviderModule module,
      Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(module.provideMedicalCaseProvider(configuration));
  }
}
