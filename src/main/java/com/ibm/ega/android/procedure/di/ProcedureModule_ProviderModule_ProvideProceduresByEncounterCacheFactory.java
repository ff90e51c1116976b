/*
 * Supplies the String-keyed ProceduresByEncounter cache by calling
 * ProcedureModule.ProviderModule.provideProceduresByEncounterCache, which takes no dependencies,
 * and rejecting a null result.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.procedure.models.item.ProceduresByEncounter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The key type ? super String lets the module return a cache keyed by String or by any supertype
 * of String.
 */
public final class ProcedureModule_ProviderModule_ProvideProceduresByEncounterCacheFactory implements Factory<Cache<? super String, ProceduresByEncounter>> {
  private final ProcedureModule.ProviderModule module;

  public ProcedureModule_ProviderModule_ProvideProceduresByEncounterCacheFactory(
      ProcedureModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, ProceduresByEncounter> get() {
    // This factory keeps no instance of its own and asks the module on every call.
    return provideProceduresByEncounterCache(module);
  }

  public static ProcedureModule_ProviderModule_ProvideProceduresByEncounterCacheFactory create(
      ProcedureModule.ProviderModule module) {
    return new ProcedureModule_ProviderModule_ProvideProceduresByEncounterCacheFactory(module);
  }

  public static Cache<? super String, ProceduresByEncounter> provideProceduresByEncounterCache(
      ProcedureModule.ProviderModule module) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideProceduresByEncounterCache());
  }
}
