/*
 * Supplies a String-keyed ActivityDefinition Cache by calling the ProviderModule's
 * provideActivityDefinitionCache, which takes no inputs.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.models.items.ActivityDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProcedureModule_ProviderModule_ProvideActivityDefinitionCacheFactory implements Factory<Cache<String, ActivityDefinition>> {
  private final ProcedureModule.ProviderModule module;

  public ProcedureModule_ProviderModule_ProvideActivityDefinitionCacheFactory(ProcedureModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<String, ActivityDefinition> get() {
    // This factory holds no instance, so each get() asks the module again; whether callers end up
    // sharing one cache depends on the module.
    return provideActivityDefinitionCache(module);
  }

  public static ProcedureModule_ProviderModule_ProvideActivityDefinitionCacheFactory create(
      ProcedureModule.ProviderModule module) {
    return new ProcedureModule_ProviderModule_ProvideActivityDefinitionCacheFactory(module);
  }

  public static Cache<String, ActivityDefinition> provideActivityDefinitionCache(
      ProcedureModule.ProviderModule module) {
    // A null cache from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideActivityDefinitionCache());
  }
}
