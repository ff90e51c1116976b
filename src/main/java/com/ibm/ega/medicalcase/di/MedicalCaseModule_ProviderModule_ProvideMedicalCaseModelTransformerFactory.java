/*
 * Returns a MedicalCaseModelTransformer from the module's no-argument
 * provideMedicalCaseModelTransformer method and has no other dependencies. get() and the static
 * helper call the module anew each time and throw if it yields null. Keeping a single transformer
 * is left to whatever wraps this factory.
 */
package com.ibm.ega.medicalcase.di;

import com.ibm.ega.medicalcase.data.repositories.MedicalCaseModelTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MedicalCaseModule_ProviderModule_ProvideMedicalCaseModelTransformerFactory
    implements Factory<MedicalCaseModelTransformer> {
  private final MedicalCaseModule.ProviderModule module;

  public MedicalCaseModule_ProviderModule_ProvideMedicalCaseModelTransformerFactory(
      MedicalCaseModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public MedicalCaseModelTransformer get() {
    return provideMedicalCaseModelTransformer(module);
  }

  public static MedicalCaseModule_ProviderModule_ProvideMedicalCaseModelTransformerFactory create(
      MedicalCaseModule.ProviderModule module) {
    return new MedicalCaseModule_ProviderModule_ProvideMedicalCaseModelTransformerFactory(module);
  }

  public static MedicalCaseModelTransformer provideMedicalCaseModelTransformer(
      MedicalCaseModule.ProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalCaseModelTransformer());
  }
}
