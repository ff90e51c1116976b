/*
 * Supplies the deeplink encryption use case by resolving the ProfileProvider and passing it to the
 * module. get() and the static helper share that path. Memoization comes from the component's
 * DoubleCheck wrapper, not from this factory.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.android.profile.ProfileProvider;
import com.ibm.ega.notification.remote.di.RemoteNotificationModule.ProviderModule;
import com.ibm.ega.notification.remote.usecase.EgaDeeplinkEncryptionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteNotificationModule_ProviderModule_ProvideDeeplinkEncryptionUseCaseFactory implements Factory<EgaDeeplinkEncryptionUseCase> {
  private final ProviderModule module;

  private final Provider<ProfileProvider> profileProvider;

  public RemoteNotificationModule_ProviderModule_ProvideDeeplinkEncryptionUseCaseFactory(
      ProviderModule module, Provider<ProfileProvider> profileProvider) {
    this.module = module;
    // Only the Provider is stored; the ProfileProvider itself is resolved on each get().
    this.profileProvider = profileProvider;
  }

  @Override
  public EgaDeeplinkEncryptionUseCase get() {
    // Resolving the profile provider here means it is built only when the use case is first
    // requested.
    return provideDeeplinkEncryptionUseCase(module, profileProvider.get());
  }

  public static RemoteNotificationModule_ProviderModule_ProvideDeeplinkEncryptionUseCaseFactory create(
      ProviderModule module, Provider<ProfileProvider> profileProvider) {
    return new RemoteNotificationModule_ProviderModule_ProvideDeeplinkEncryptionUseCaseFactory(module, profileProvider);
  }

  public static EgaDeeplinkEncryptionUseCase provideDeeplinkEncryptionUseCase(ProviderModule instance,
      ProfileProvider profileProvider) {
    // The module's result must be non-null, or this throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeeplinkEncryptionUseCase(profileProvider));
  }
}
