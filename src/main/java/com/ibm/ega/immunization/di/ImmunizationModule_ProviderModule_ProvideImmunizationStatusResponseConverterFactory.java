/*
 * Builds an ImmunizationStatusResponseConverter from a CodeableConceptPlainConverter by calling
 * the module. The type it produces is what the immunization network source factory expects for its
 * response converter, so a component can chain the two. get() resolves the plain converter and
 * calls the module on every call, with no caching.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter;
import com.ibm.ega.immunization.converter.ImmunizationStatusResponseConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImmunizationModule_ProviderModule_ProvideImmunizationStatusResponseConverterFactory implements Factory<ImmunizationStatusResponseConverter> {
  private final ImmunizationModule.ProviderModule module;

  /**
   * This is the only input to the module method. Any sharing of it across converters depends on
   * the Provider passed in.
   */
  private final Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider;

  public ImmunizationModule_ProviderModule_ProvideImmunizationStatusResponseConverterFactory(
      ImmunizationModule.ProviderModule module,
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    this.module = module;
    this.codeableConceptPlainConverterProvider = codeableConceptPlainConverterProvider;
  }

  @Override
  public ImmunizationStatusResponseConverter get() {
    // Each call produces a new module call, so converters are shared only if the component wraps
    // this factory in a scoped provider.
    return provideImmunizationStatusResponseConverter(module, codeableConceptPlainConverterProvider.get());
  }

  public static ImmunizationModule_ProviderModule_ProvideImmunizationStatusResponseConverterFactory create(
      ImmunizationModule.ProviderModule module,
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    return new ImmunizationModule_ProviderModule_ProvideImmunizationStatusResponseConverterFactory(module, codeableConceptPlainConverterProvider);
  }

  public static ImmunizationStatusResponseConverter provideImmunizationStatusResponseConverter(
      ImmunizationModule.ProviderModule instance, CodeableConceptPlainConverter codeableConceptPlainConverter) {
    // A null converter from the module throws NullPointerException rather than reaching the
    // network source.
    return Preconditions.checkNotNullFromProvides(instance.provideImmunizationStatusResponseConverter(codeableConceptPlainConverter));
  }
}
