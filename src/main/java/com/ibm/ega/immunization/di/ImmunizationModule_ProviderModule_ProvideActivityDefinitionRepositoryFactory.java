/*
 * Supplies an ActivityDefinitionRepository by pairing a network data source with a map from
 * ActivityDefinitionFilter to a String-keyed cache of ActivityDefinition. In this document that
 * map has the same type the FilterHasMaps factory provides, so a component can chain that factory
 * into cachesProvider. get() resolves both Providers and then calls the module, and nothing is
 * cached here.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionNetworkDataSource;
import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionRepository;
import com.ibm.ega.android.communication.models.items.ActivityDefinition;
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ImmunizationModule_ProviderModule_ProvideActivityDefinitionRepositoryFactory implements Factory<ActivityDefinitionRepository> {
  private final ImmunizationModule.ProviderModule module;

  private final Provider<ActivityDefinitionNetworkDataSource> networkProvider;

  /**
   * The map supplies one Cache per filter. Whether repositories built by repeated get() calls
   * share the same map depends on how the passed Provider is scoped.
   */
  private final Provider<Map<ActivityDefinitionFilter, Cache<String, ActivityDefinition>>> cachesProvider;

  public ImmunizationModule_ProviderModule_ProvideActivityDefinitionRepositoryFactory(
      ImmunizationModule.ProviderModule module, Provider<ActivityDefinitionNetworkDataSource> networkProvider,
      Provider<Map<ActivityDefinitionFilter, Cache<String, ActivityDefinition>>> cachesProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.cachesProvider = cachesProvider;
  }

  @Override
  public ActivityDefinitionRepository get() {
    // The network source is resolved before the cache map; both are pulled again on every get().
    return provideActivityDefinitionRepository(module, networkProvider.get(), cachesProvider.get());
  }

  public static ImmunizationModule_ProviderModule_ProvideActivityDefinitionRepositoryFactory create(
      ImmunizationModule.ProviderModule module, Provider<ActivityDefinitionNetworkDataSource> networkProvider,
      Provider<Map<ActivityDefinitionFilter, Cache<String, ActivityDefinition>>> cachesProvider) {
    return new ImmunizationModule_ProviderModule_ProvideActivityDefinitionRepositoryFactory(module, networkProvider, cachesProvider);
  }

  public static ActivityDefinitionRepository provideActivityDefinitionRepository(
      ImmunizationModule.ProviderModule instance, ActivityDefinitionNetworkDataSource network,
      Map<ActivityDefinitionFilter, Cache<String, ActivityDefinition>> caches) {
    // Non-null check on the module's result: a null repository throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityDefinitionRepository(network, caches));
  }
}
