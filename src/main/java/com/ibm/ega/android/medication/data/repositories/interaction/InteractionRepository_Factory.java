/*
 * Creates InteractionRepository objects from providers of a MedicationInteractions cache keyed by
 * a set of strings, an InteractionNetworkDataSource and an InteractionModelTransformer. The
 * constructor keeps only the providers. Each get() resolves cache, network source and transformer
 * in that order, then passes them to newInstance, which calls the repository constructor. create
 * wraps supplied providers in a new factory, and newInstance lets callers pass ready objects.
 */
package com.ibm.ega.android.medication.data.repositories.interaction;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.medication.models.medication.item.interaction.MedicationInteractions;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class InteractionRepository_Factory implements Factory<InteractionRepository> {
  /**
   * Unlike the string-keyed caches in this package, this cache is keyed by a whole Set<String>. "?
   * super Set<String>" also admits caches keyed by Collection<String> or Object. For example, a
   * set holding two strings is one key.
   */
  private final Provider<Cache<? super Set<String>, MedicationInteractions>> cacheProvider;

  private final Provider<InteractionNetworkDataSource> networkProvider;

  private final Provider<InteractionModelTransformer> modelTransformerProvider;

  public InteractionRepository_Factory(
      Provider<Cache<? super Set<String>, MedicationInteractions>> cacheProvider,
      Provider<InteractionNetworkDataSource> networkProvider,
      Provider<InteractionModelTransformer> modelTransformerProvider) {
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.modelTransformerProvider = modelTransformerProvider;
  }

  @Override
  public InteractionRepository get() {
    // A new repository is built on every call. Whether the cache or network source is shared
    // between repositories depends on how their providers are scoped.
    return newInstance(cacheProvider.get(), networkProvider.get(), modelTransformerProvider.get());
  }

  public static InteractionRepository_Factory create(
      Provider<Cache<? super Set<String>, MedicationInteractions>> cacheProvider,
      Provider<InteractionNetworkDataSource> networkProvider,
      Provider<InteractionModelTransformer> modelTransformerProvider) {
    return new InteractionRepository_Factory(cacheProvider, networkProvider, modelTransformerProvider);
  }

  public static InteractionRepository newInstance(
      Cache<? super Set<String>, MedicationInteractions> cache,
      InteractionNetworkDataSource networkDataSource,
      InteractionModelTransformer modelTransformer) {
    return new InteractionRepository(cache, networkDataSource, modelTransformer);
  }
}
