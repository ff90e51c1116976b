/*
 * Builds MedicationRepository objects for Dagger from four providers: a String-keyed network
 * DataSource that yields MedicationItem or EgaError, a MedicationItem cache, a medical-case
 * interactor and a feature-toggle interactor. create or the constructor only stores the provider
 * references. get pulls one value from each provider, always in network, cache, medical-case,
 * toggle order, and hands them to newInstance. newInstance calls the repository constructor
 * directly, so a test or component that already holds the four values can skip the providers.
 */
package com.ibm.ega.android.medication.data.repositories.medication;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.common.DataSource;
import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.android.medication.models.medication.item.MedicationItem;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationRepository_Factory implements Factory<MedicationRepository> {
  private final Provider<DataSource<? super String, MedicationItem, EgaError>> networkProvider;

  private final Provider<Cache<? super String, MedicationItem>> cacheProvider;

  private final Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider;

  private final Provider<EgaFeatureToggleInteractor> toggleInteractorProvider;

  public MedicationRepository_Factory(
      Provider<DataSource<? super String, MedicationItem, EgaError>> networkProvider,
      Provider<Cache<? super String, MedicationItem>> cacheProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.medicalCaseInteractorProvider = medicalCaseInteractorProvider;
    this.toggleInteractorProvider = toggleInteractorProvider;
  }

  @Override
  public MedicationRepository get() {
    return newInstance(
        networkProvider.get(),
        cacheProvider.get(),
        medicalCaseInteractorProvider.get(),
        toggleInteractorProvider.get());
  }

  public static MedicationRepository_Factory create(
      Provider<DataSource<? super String, MedicationItem, EgaError>> networkProvider,
      Provider<Cache<? super String, MedicationItem>> cacheProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    return new MedicationRepository_Factory(
        networkProvider, cacheProvider, medicalCaseInteractorProvider, toggleInteractorProvider);
  }

  /**
   * Static so it needs no factory instance; the parameter order must stay aligned with both get
   * above and the repository constructor, because all four arguments are passed by position.
   */
  public static MedicationRepository newInstance(
      DataSource<? super String, MedicationItem, EgaError> network,
      Cache<? super String, MedicationItem> cache,
      EgaMedicalCaseInteractor medicalCaseInteractor,
      EgaFeatureToggleInteractor toggleInteractor) {
    // The cast to the raw DataSource type drops the wildcard type arguments so the value fits the
    // constructor parameter; being an unchecked cast, it adds no run-time check of the key or
    // error types.
    return new MedicationRepository((DataSource) network, cache, medicalCaseInteractor, toggleInteractor);
  }
}
