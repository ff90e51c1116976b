/*
 * Builds ConditionRepository objects for Dagger from four providers: a network data source, a
 * cache of ConditionResource values, a medical case interactor and a feature toggle interactor.
 * get() takes one value from each provider in that order and passes them to newInstance, which
 * calls the repository constructor. The factory keeps only the providers, so each get() constructs
 * a new repository. Whether the cache and the other inputs are shared between repositories depends
 * on how their providers were bound.
 */
package com.ibm.ega.condition.data.repositories.condition;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.android.communication.models.items.condition.ConditionResource;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConditionRepository_Factory implements Factory<ConditionRepository> {
  private final Provider<ConditionNetworkDataSource> networkProvider;

  /**
   * The lower-bounded key type accepts a cache keyed by String or by any supertype of String, such
   * as Object.
   */
  private final Provider<Cache<? super String, ConditionResource>> cacheProvider;

  private final Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider;

  private final Provider<EgaFeatureToggleInteractor> toggleInteractorProvider;

  public ConditionRepository_Factory(Provider<ConditionNetworkDataSource> networkProvider,
      Provider<Cache<? super String, ConditionResource>> cacheProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.medicalCaseInteractorProvider = medicalCaseInteractorProvider;
    this.toggleInteractorProvider = toggleInteractorProvider;
  }

  @Override
  public ConditionRepository get() {
    // Arguments are evaluated left to right, so the network provider is asked first and the toggle
    // provider last.
    return newInstance(networkProvider.get(), cacheProvider.get(), medicalCaseInteractorProvider.get(), toggleInteractorProvider.get());
  }

  public static ConditionRepository_Factory create(
      Provider<ConditionNetworkDataSource> networkProvider,
      Provider<Cache<? super String, ConditionResource>> cacheProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    return new ConditionRepository_Factory(networkProvider, cacheProvider, medicalCaseInteractorProvider, toggleInteractorProvider);
  }

  public static ConditionRepository newInstance(ConditionNetworkDataSource network,
      Cache<? super String, ConditionResource> cache, EgaMedicalCaseInteractor medicalCaseInteractor,
      EgaFeatureToggleInteractor toggleInteractor) {
    return new ConditionRepository(network, cache, medicalCaseInteractor, toggleInteractor);
  }
}
