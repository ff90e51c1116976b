/*
 * Supplies a Map from ActivityDefinitionFilter to String-keyed ActivityDefinition caches, which
 * the module builds with no inputs. It is the same map type that the repository factory in this
 * package takes as its caches argument.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.models.items.ActivityDefinition;
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class ProcedureModule_ProviderModule_ProvideActivityDefinitionFilterHasMapsFactory implements Factory<Map<ActivityDefinitionFilter, Cache<String, ActivityDefinition>>> {
  private final ProcedureModule.ProviderModule module;

  public ProcedureModule_ProviderModule_ProvideActivityDefinitionFilterHasMapsFactory(
      ProcedureModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Map<ActivityDefinitionFilter, Cache<String, ActivityDefinition>> get() {
    // Each get() calls the module afresh; nothing is stored in this factory between calls.
    return provideActivityDefinitionFilterHasMaps(module);
  }

  public static ProcedureModule_ProviderModule_ProvideActivityDefinitionFilterHasMapsFactory create(
      ProcedureModule.ProviderModule module) {
    return new ProcedureModule_ProviderModule_ProvideActivityDefinitionFilterHasMapsFactory(module);
  }

  public static Map<ActivityDefinitionFilter, Cache<String, ActivityDefinition>> provideActivityDefinitionFilterHasMaps(
      ProcedureModule.ProviderModule module) {
    // checkNotNullFromProvides throws NullPointerException if the module hands back a null map
    // instead of an empty or filled one.
    return Preconditions.checkNotNullFromProvides(module.provideActivityDefinitionFilterHasMaps());
  }
}
