/*
 * Turns a resolved ProfileProvider into an EgaUserProfileInteractor through the stored module's
 * provideUserProfileInteractor, rejecting a null result.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.profile.EgaUserProfileInteractor;
import com.ibm.ega.android.profile.ProfileProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataTransferModule_ProviderModule_ProvideUserProfileInteractorFactory implements Factory<EgaUserProfileInteractor> {
  private final DataTransferModule.ProviderModule module;

  // Queried at every get() call. Its ProfileProvider type matches what the profile-provider
  // factory in this package yields, but which Provider is actually passed is decided by whoever
  // calls create or the constructor.
  private final Provider<ProfileProvider> profileProvider;

  public DataTransferModule_ProviderModule_ProvideUserProfileInteractorFactory(
      DataTransferModule.ProviderModule module, Provider<ProfileProvider> profileProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
  }

  @Override
  public EgaUserProfileInteractor get() {
    return provideUserProfileInteractor(module, profileProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideUserProfileInteractorFactory create(
      DataTransferModule.ProviderModule module, Provider<ProfileProvider> profileProvider) {
    // create and the public constructor are interchangeable, and neither one touches the
    // Providers.
    return new DataTransferModule_ProviderModule_ProvideUserProfileInteractorFactory(module, profileProvider);
  }

  public static EgaUserProfileInteractor provideUserProfileInteractor(
      DataTransferModule.ProviderModule instance, ProfileProvider profileProvider) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserProfileInteractor(profileProvider));
  }
}
