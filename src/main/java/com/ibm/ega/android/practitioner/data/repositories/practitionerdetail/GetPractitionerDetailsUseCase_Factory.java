/*
 * Dagger factory for GetPractitionerDetailsUseCase, whose only dependency is a
 * PractitionerDetailRepository. get() takes a repository from the stored provider on every call
 * and wraps it in a new use case via newInstance.
 */
package com.ibm.ega.android.practitioner.data.repositories.practitionerdetail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPractitionerDetailsUseCase_Factory implements Factory<GetPractitionerDetailsUseCase> {
  private final Provider<PractitionerDetailRepository> practitionerDetailRepositoryProvider;

  public GetPractitionerDetailsUseCase_Factory(
      Provider<PractitionerDetailRepository> practitionerDetailRepositoryProvider) {
    this.practitionerDetailRepositoryProvider = practitionerDetailRepositoryProvider;
  }

  @Override
  public GetPractitionerDetailsUseCase get() {
    // The repository is fetched per call, so the use case shares a repository with others only if
    // its provider is scoped.
    return newInstance(practitionerDetailRepositoryProvider.get());
  }

  public static GetPractitionerDetailsUseCase_Factory create(
      Provider<PractitionerDetailRepository> practitionerDetailRepositoryProvider) {
    return new GetPractitionerDetailsUseCase_Factory(practitionerDetailRepositoryProvider);
  }

  public static GetPractitionerDetailsUseCase newInstance(
      PractitionerDetailRepository practitionerDetailRepository) {
    return new GetPractitionerDetailsUseCase(practitionerDetailRepository);
  }
}
