/*
 * Exposes the module's provideActivityDefinitionFilterHasMaps method as a Factory: get() passes
 * the held module to the static helper, which calls the module and rejects a null result. Nothing
 * is cached here, so each get() calls the module again.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.models.items.ActivityDefinition;
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class ImmunizationModule_ProviderModule_ProvideActivityDefinitionFilterHasMapsFactory implements Factory<Map<ActivityDefinitionFilter, Cache<String, ActivityDefinition>>> {
  private final ImmunizationModule.ProviderModule module;

  public ImmunizationModule_ProviderModule_ProvideActivityDefinitionFilterHasMapsFactory(ImmunizationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Map<ActivityDefinitionFilter, Cache<String, ActivityDefinition>> get() {
    return provideActivityDefinitionFilterHasMaps(module);
  }

  public static ImmunizationModule_ProviderModule_ProvideActivityDefinitionFilterHasMapsFactory create(ImmunizationModule.ProviderModule module) {
    return new ImmunizationModule_ProviderModule_ProvideActivityDefinitionFilterHasMapsFactory(module);
  }

  public static Map<ActivityDefinitionFilter, Cache<String, ActivityDefinition>> provideActivityDefinitionFilterHasMaps(ImmunizationModule.ProviderModule instance) {
    // This throws NullPointerException if the module returns null, so callers never receive a null
    // map.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityDefinitionFilterHasMaps());
  }
}
