/*
 * Builds UserProfileInteractor objects from a user-profile-repository provider. Each get() takes
 * one repository from the provider and passes it to newInstance(), which runs the constructor.
 */
package com.ibm.ega.android.profile.interactor;

import com.ibm.ega.android.profile.data.repositories.userprofile.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileInteractor_Factory implements Factory<UserProfileInteractor> {
  private final Provider<UserProfileRepository> repositoryProvider;

  public UserProfileInteractor_Factory(Provider<UserProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * A new interactor comes out of every call, even when the provider returns the same repository
   * each time.
   */
  @Override
  public UserProfileInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  public static UserProfileInteractor_Factory create(
      Provider<UserProfileRepository> repositoryProvider) {
    return new UserProfileInteractor_Factory(repositoryProvider);
  }

  public static UserProfileInteractor newInstance(UserProfileRepository repository) {
    return new UserProfileInteractor(repository);
  }
}
