/*
 * Assembles an ActivityDefinitionRepository from a network data source and a map of filter-keyed
 * ActivityDefinition caches. get() resolves the network Provider first and the caches Provider
 * second, then hands both to the module's provideActivityDefinitionRepository. The two inputs have
 * the same types that the network data source factory and the filter-map factory in this package
 * produce.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionNetworkDataSource;
import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionRepository;
import com.ibm.ega.android.communication.models.items.ActivityDefinition;
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ProcedureModule_ProviderModule_ProvideActivityDefinitionRepositoryFactory implements Factory<ActivityDefinitionRepository> {
  private final ProcedureModule.ProviderModule module;

  private final Provider<ActivityDefinitionNetworkDataSource> networkProvider;

  /**
   * Each map entry pairs one ActivityDefinitionFilter with its own String-keyed cache, and the
   * whole map is passed to the module as one argument.
   */
  private final Provider<Map<ActivityDefinitionFilter, Cache<String, ActivityDefinition>>> cachesProvider;

  public ProcedureModule_ProviderModule_ProvideActivityDefinitionRepositoryFactory(
      ProcedureModule.ProviderModule module, Provider<ActivityDefinitionNetworkDataSource> networkProvider,
      Provider<Map<ActivityDefinitionFilter, Cache<String, ActivityDefinition>>> cachesProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.cachesProvider = cachesProvider;
  }

  @Override
  public ActivityDefinitionRepository get() {
    // Both Providers are read on every get(), so the repository is built again on each call unless
    // the module or its caller keeps an instance.
    return provideActivityDefinitionRepository(module, networkProvider.get(), cachesProvider.get());
  }

  public static ProcedureModule_ProviderModule_ProvideActivityDefinitionRepositoryFactory create(
      ProcedureModule.ProviderModule module, Provider<ActivityDefinitionNetworkDataSource> networkProvider,
      Provider<Map<ActivityDefinitionFilter, Cache<String, ActivityDefinition>>> cachesProvider) {
    return new ProcedureModule_ProviderModule_ProvideActivityDefinitionRepositoryFactory(module, networkProvider, cachesProvider);
  }

  public static ActivityDefinitionRepository provideActivityDefinitionRepository(
      ProcedureModule.ProviderModule module, ActivityDefinitionNetworkDataSource network,
      Map<ActivityDefinitionFilter, Cache<String, ActivityDefinition>> caches) {
    // checkNotNullFromProvides turns a null repository from the module into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideActivityDefinitionRepository(network, caches));
  }
}
