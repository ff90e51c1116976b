/*
 * Supplies the String-keyed cache of AmbulantDiagnosesPerQuarter by calling
 * provideAmbulantDiagnosesCache on the held ClaimModule.ProviderModule. get() and the static
 * method take that one path, so the factory adds no caching of its own and each get() goes back to
 * the module.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.claim.models.items.AmbulantDiagnosesPerQuarter;
import com.ibm.ega.android.common.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClaimModule_ProviderModule_ProvideAmbulantDiagnosesCacheFactory implements Factory<Cache<? super String, AmbulantDiagnosesPerQuarter>> {
  private final ClaimModule.ProviderModule module;

  public ClaimModule_ProviderModule_ProvideAmbulantDiagnosesCacheFactory(
      ClaimModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, AmbulantDiagnosesPerQuarter> get() {
    return provideAmbulantDiagnosesCache(module);
  }

  public static ClaimModule_ProviderModule_ProvideAmbulantDiagnosesCacheFactory create(
      ClaimModule.ProviderModule module) {
    return new ClaimModule_ProviderModule_ProvideAmbulantDiagnosesCacheFactory(module);
  }

  public static Cache<? super String, AmbulantDiagnosesPerQuarter> provideAmbulantDiagnosesCache(
      ClaimModule.ProviderModule instance) {
    // Rejects a null return from the module with a NullPointerException, which keeps the binding
    // non-null for every consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideAmbulantDiagnosesCache());
  }
}
