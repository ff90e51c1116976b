/*
 * Supplies a RefreshTokenUseCaseProvider to Dagger by calling the ProviderModule's
 * provideRefreshTokenUseCaseProvider without further dependencies. get() delegates to the static
 * provide method, which calls the module each time and throws a NullPointerException on a null
 * result. This class stores only the module and caches nothing.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.session.RefreshTokenUseCaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunicationModule_ProviderModule_ProvideRefreshTokenUseCaseProviderFactory implements Factory<RefreshTokenUseCaseProvider> {
  private final CommunicationModule.ProviderModule module;

  public CommunicationModule_ProviderModule_ProvideRefreshTokenUseCaseProviderFactory(
      CommunicationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public RefreshTokenUseCaseProvider get() {
    return provideRefreshTokenUseCaseProvider(module);
  }

  public static CommunicationModule_ProviderModule_ProvideRefreshTokenUseCaseProviderFactory create(
      CommunicationModule.ProviderModule module) {
    return new CommunicationModule_ProviderModule_ProvideRefreshTokenUseCaseProviderFactory(module);
  }

  public static RefreshTokenUseCaseProvider provideRefreshTokenUseCaseProvider(
      CommunicationModule.ProviderModule instance) {
    // Each call reaches the module anew, so whether one instance is shared depends on the module
    // or on a scoped wrapper around this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideRefreshTokenUseCaseProvider());
  }
}
