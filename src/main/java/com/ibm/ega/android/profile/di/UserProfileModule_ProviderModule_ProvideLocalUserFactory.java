/*
 * Supplies a LocalUser by resolving a CommunicationProvider and passing it to
 * UserProfileModule.ProviderModule's provideLocalUser through the static helper; only the module
 * instance is stored.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.LocalUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProviderModule_ProvideLocalUserFactory implements Factory<LocalUser> {
  private final UserProfileModule.ProviderModule module;

  /**
   * Resolved inside get, so the LocalUser reflects what the communication binding yields at that
   * call.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public UserProfileModule_ProviderModule_ProvideLocalUserFactory(
      UserProfileModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public LocalUser get() {
    // Each call re-queries the provider and the module and keeps nothing between calls.
    return provideLocalUser(module, communicationProvider.get());
  }

  public static UserProfileModule_ProviderModule_ProvideLocalUserFactory create(
      UserProfileModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new UserProfileModule_ProviderModule_ProvideLocalUserFactory(module, communicationProvider);
  }

  public static LocalUser provideLocalUser(
      UserProfileModule.ProviderModule instance,
      CommunicationProvider communicationProvider) {
    // Throws a NullPointerException if the module returns null instead of a LocalUser.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalUser(communicationProvider));
  }
}
