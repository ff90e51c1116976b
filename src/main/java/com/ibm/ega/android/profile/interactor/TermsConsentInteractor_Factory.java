/*
 * Builds TermsConsentInteractor objects from a user-profile-repository provider. Each get() takes
 * one repository from the provider and hands it to newInstance(), which runs the constructor.
 */
package com.ibm.ega.android.profile.interactor;

import com.ibm.ega.android.profile.data.repositories.userprofile.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsConsentInteractor_Factory implements Factory<TermsConsentInteractor> {
  private final Provider<UserProfileRepository> repositoryProvider;

  public TermsConsentInteractor_Factory(Provider<UserProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The user-profile repository type also feeds UserProfileInteractor; whether both share one
   * instance is decided by the provider binding, not here.
   */
  @Override
  public TermsConsentInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  public static TermsConsentInteractor_Factory create(
      Provider<UserProfileRepository> repositoryProvider) {
    return new TermsConsentInteractor_Factory(repositoryProvider);
  }

  public static TermsConsentInteractor newInstance(UserProfileRepository repository) {
    return new TermsConsentInteractor(repository);
  }
}
