/*
 * Supplies the Procedure cache, whose key type is bounded as ? super String. Any cache keyed by
 * String or a supertype such as Object therefore fits this binding. The module method that builds
 * it takes no inputs.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.procedure.models.item.Procedure;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProcedureModule_ProviderModule_ProvideProcedureCacheFactory implements Factory<Cache<? super String, Procedure>> {
  private final ProcedureModule.ProviderModule module;

  public ProcedureModule_ProviderModule_ProvideProcedureCacheFactory(ProcedureModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, Procedure> get() {
    // Nothing is kept in this factory; every get() calls the module again.
    return provideProcedureCache(module);
  }

  public static ProcedureModule_ProviderModule_ProvideProcedureCacheFactory create(
      ProcedureModule.ProviderModule module) {
    return new ProcedureModule_ProviderModule_ProvideProcedureCacheFactory(module);
  }

  public static Cache<? super String, Procedure> provideProcedureCache(ProcedureModule.ProviderModule module) {
    // A null cache from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideProcedureCache());
  }
}
