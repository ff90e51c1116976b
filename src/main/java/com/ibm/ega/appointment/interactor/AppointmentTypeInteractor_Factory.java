/*
 * Supplies AppointmentTypeInteractor objects for Dagger. Each get() reads one
 * AppointmentTypeRepository from the stored provider and passes it to newInstance, which calls the
 * constructor.
 */
package com.ibm.ega.appointment.interactor;

import com.ibm.ega.appointment.data.repositories.type.AppointmentTypeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentTypeInteractor_Factory implements Factory<AppointmentTypeInteractor> {
  private final Provider<AppointmentTypeRepository> repositoryProvider;

  public AppointmentTypeInteractor_Factory(Provider<AppointmentTypeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppointmentTypeInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  public static AppointmentTypeInteractor_Factory create(
      Provider<AppointmentTypeRepository> repositoryProvider) {
    return new AppointmentTypeInteractor_Factory(repositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the interactor directly, without going
   * through a provider.
   */
  public static AppointmentTypeInteractor newInstance(AppointmentTypeRepository repository) {
    return new AppointmentTypeInteractor(repository);
  }
}
