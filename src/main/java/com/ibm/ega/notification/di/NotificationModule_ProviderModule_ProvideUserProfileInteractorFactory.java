/*
 * Produces the EgaUserProfileInteractor by resolving a ProfileProvider and handing it to the
 * module's provideUserProfileInteractor. create stores the module and provider, get resolves the
 * provider per call, and the static proxy enforces a non-null interactor.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.android.profile.EgaUserProfileInteractor;
import com.ibm.ega.android.profile.ProfileProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideUserProfileInteractorFactory implements Factory<EgaUserProfileInteractor> {
  private final NotificationModule.ProviderModule module;

  /**
   * Provider of the ProfileProvider type, the type returned by the profile provider factory in
   * this package.
   */
  private final Provider<ProfileProvider> profileProvider;

  public NotificationModule_ProviderModule_ProvideUserProfileInteractorFactory(
      NotificationModule.ProviderModule module, Provider<ProfileProvider> profileProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
  }

  @Override
  public EgaUserProfileInteractor get() {
    // The profile provider is resolved and the module invoked on every get call; no interactor is
    // retained between calls.
    return 
        provideUserProfileInteractor(module, profileProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideUserProfileInteractorFactory create(
      NotificationModule.ProviderModule module, Provider<ProfileProvider> profileProvider) {
    return new NotificationModule_ProviderModule_ProvideUserProfileInteractorFactory(module, profileProvider);
  }

  /** Proxies {@link NotificationModule.ProviderModule#provideUserProfileInteractor(ProfileProvider)}. */
  public static EgaUserProfileInteractor provideUserProfileInteractor(
      NotificationModule.ProviderModule instance, ProfileProvider profileProvider) {
    // A null interactor from the module causes checkNotNullFromProvides to throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserProfileInteractor(profileProvider));
  }
}
