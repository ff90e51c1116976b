/*
 * Builds an AppointmentRepository from five providers: an appointment network data source, two
 * String-keyed caches (one holding Appointment, one holding AppointmentByProcedure), a
 * medical-case interactor and a feature-toggle interactor. The providers are stored but not called
 * until get(). get() resolves each one once and passes them to newInstance, which is the only path
 * to the repository constructor. No repository is retained, so repeated get() calls construct
 * separate repositories, and they share only what the providers themselves return.
 */
package com.ibm.ega.appointment.data.repositories.appointment;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.appointment.models.item.Appointment;
import com.ibm.ega.appointment.models.item.AppointmentByProcedure;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentRepository_Factory implements Factory<AppointmentRepository> {
  private final Provider<AppointmentNetworkDataSource> networkProvider;

  /**
   * The key bound ? super String accepts a cache keyed by String or by any supertype, such as
   * Object. The two cache providers differ only in value type, and that difference keeps them
   * apart as separate bindings.
   */
  private final Provider<Cache<? super String, Appointment>> cacheProvider;

  private final Provider<Cache<? super String, AppointmentByProcedure>> procedureCacheProvider;

  private final Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider;

  private final Provider<EgaFeatureToggleInteractor> toggleInteractorProvider;

  public AppointmentRepository_Factory(
      Provider<AppointmentNetworkDataSource> networkProvider,
      Provider<Cache<? super String, Appointment>> cacheProvider,
      Provider<Cache<? super String, AppointmentByProcedure>> procedureCacheProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.procedureCacheProvider = procedureCacheProvider;
    this.medicalCaseInteractorProvider = medicalCaseInteractorProvider;
    this.toggleInteractorProvider = toggleInteractorProvider;
  }

  @Override
  public AppointmentRepository get() {
    // Providers are resolved in constructor order: network, appointment cache, procedure cache,
    // medical-case interactor, toggle interactor. If one throws, the ones after it are not called.
    return newInstance(networkProvider.get(), cacheProvider.get(), procedureCacheProvider.get(), medicalCaseInteractorProvider.get(), toggleInteractorProvider.get());
  }

  public static AppointmentRepository_Factory create(
      Provider<AppointmentNetworkDataSource> networkProvider,
      Provider<Cache<? super String, Appointment>> cacheProvider,
      Provider<Cache<? super String, AppointmentByProcedure>> procedureCacheProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    return new AppointmentRepository_Factory(networkProvider, cacheProvider, procedureCacheProvider, medicalCaseInteractorProvider, toggleInteractorProvider);
  }

  public static AppointmentRepository newInstance(AppointmentNetworkDataSource network,
      Cache<? super String, Appointment> cache,
      Cache<? super String, AppointmentByProcedure> procedureCache,
      EgaMedicalCaseInteractor medicalCaseInteractor,
      EgaFeatureToggleInteractor toggleInteractor) {
    return new AppointmentRepository(network, cache, procedureCache, medicalCaseInteractor, toggleInteractor);
  }
}
