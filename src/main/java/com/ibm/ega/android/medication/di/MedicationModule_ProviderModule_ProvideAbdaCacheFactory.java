/*
 * Exposes the ProviderModule's provideAbdaCache method to Dagger as a factory for a String-keyed
 * AbdaMedication cache. get forwards the stored module to the static provideAbdaCache, which
 * invokes the module method on every call and rejects a null result.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.medication.models.abda.AbdaMedication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MedicationModule_ProviderModule_ProvideAbdaCacheFactory
    implements Factory<Cache<? super String, AbdaMedication>> {
  private final MedicationModule.ProviderModule module;

  public MedicationModule_ProviderModule_ProvideAbdaCacheFactory(
      MedicationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, AbdaMedication> get() {
    return provideAbdaCache(module);
  }

  public static MedicationModule_ProviderModule_ProvideAbdaCacheFactory create(
      MedicationModule.ProviderModule module) {
    return new MedicationModule_ProviderModule_ProvideAbdaCacheFactory(module);
  }

  public static Cache<? super String, AbdaMedication> provideAbdaCache(
      MedicationModule.ProviderModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing cache fails at injection instead of at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideAbdaCache());
  }
}
