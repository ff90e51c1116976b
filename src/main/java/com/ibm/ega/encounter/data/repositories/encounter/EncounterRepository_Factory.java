/*
 * Builds an EncounterRepository from four dependencies for Dagger. get() pulls one value from each
 * stored Provider and passes them, in constructor order, to newInstance. The static create and
 * newInstance let generated component code either wire this factory into a provider graph or
 * construct a repository directly.
 */
package com.ibm.ega.encounter.data.repositories.encounter;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.encounter.models.encounter.item.Encounter;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only Providers, not instances, so nothing is resolved until get() runs.
 */
public final class EncounterRepository_Factory implements Factory<EncounterRepository> {
  private final Provider<EncounterNetworkDataSource> networkProvider;

  private final Provider<Cache<? super String, Encounter>> cacheProvider;

  private final Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider;

  private final Provider<EgaFeatureToggleInteractor> toggleInteractorProvider;

  public EncounterRepository_Factory(
      Provider<EncounterNetworkDataSource> networkProvider,
      Provider<Cache<? super String, Encounter>> cacheProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.medicalCaseInteractorProvider = medicalCaseInteractorProvider;
    this.toggleInteractorProvider = toggleInteractorProvider;
  }

  /**
   * Calls each provider's get() anew on every call; unless those providers are memoized upstream,
   * each repository receives fresh dependencies.
   */
  @Override
  public EncounterRepository get() {
    return newInstance(
        networkProvider.get(),
        cacheProvider.get(),
        medicalCaseInteractorProvider.get(),
        toggleInteractorProvider.get());
  }

  public static EncounterRepository_Factory create(
      Provider<EncounterNetworkDataSource> networkProvider,
      Provider<Cache<? super String, Encounter>> cacheProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    return new EncounterRepository_Factory(
        networkProvider, cacheProvider, medicalCaseInteractorProvider, toggleInteractorProvider);
  }

  /**
   * Plain constructor call with no caching, used both by get() and by callers that already hold
   * the four instances.
   */
  public static EncounterRepository newInstance(
      EncounterNetworkDataSource network,
      Cache<? super String, Encounter> cache,
      EgaMedicalCaseInteractor medicalCaseInteractor,
      EgaFeatureToggleInteractor toggleInteractor) {
    return new EncounterRepository(network, cache, medicalCaseInteractor, toggleInteractor);
  }
}
