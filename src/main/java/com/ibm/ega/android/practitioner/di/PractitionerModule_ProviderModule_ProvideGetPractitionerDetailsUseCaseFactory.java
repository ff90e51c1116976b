/*
 * Supplies an EgaGetPractitionerDetailsUseCase by giving a PractitionerDetailRepository to the
 * ProviderModule's provideGetPractitionerDetailsUseCase. Unlike the configuration-based factories,
 * its only input is the repository, so it sits one step further along the dependency chain. The
 * constructor and create store the module and the repository Provider. get() resolves the
 * repository and goes through the static helper, which makes the module call and the null check.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.practitioner.data.repositories.practitionerdetail.PractitionerDetailRepository;
import com.ibm.ega.android.practitioner.usecase.EgaGetPractitionerDetailsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PractitionerModule_ProviderModule_ProvideGetPractitionerDetailsUseCaseFactory implements Factory<EgaGetPractitionerDetailsUseCase> {
  private final PractitionerModule.ProviderModule module;

  private final Provider<PractitionerDetailRepository> practitionerDetailRepositoryProvider;

  public PractitionerModule_ProviderModule_ProvideGetPractitionerDetailsUseCaseFactory(PractitionerModule.ProviderModule module, Provider<PractitionerDetailRepository> practitionerDetailRepositoryProvider) {
    this.module = module;
    this.practitionerDetailRepositoryProvider = practitionerDetailRepositoryProvider;
  }

  @Override
  public EgaGetPractitionerDetailsUseCase get() {
    // The repository is resolved on each call and passed straight in, so each get() asks the
    // module for a new use case around whatever repository that Provider returns.
    return provideGetPractitionerDetailsUseCase(module, practitionerDetailRepositoryProvider.get());
  }

  public static PractitionerModule_ProviderModule_ProvideGetPractitionerDetailsUseCaseFactory create(PractitionerModule.ProviderModule module, Provider<PractitionerDetailRepository> practitionerDetailRepositoryProvider) {
    return new PractitionerModule_ProviderModule_ProvideGetPractitionerDetailsUseCaseFactory(module, practitionerDetailRepositoryProvider);
  }

  public static EgaGetPractitionerDetailsUseCase provideGetPractitionerDetailsUseCase(PractitionerModule.ProviderModule instance, PractitionerDetailRepository practitionerDetailRepository) {
    // A null use case from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGetPractitionerDetailsUseCase(practitionerDetailRepository));
  }
}
