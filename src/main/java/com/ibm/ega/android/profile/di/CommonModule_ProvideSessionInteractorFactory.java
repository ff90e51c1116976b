/*
 * Supplies a `SessionInteractor` built by the common module from a `CommunicationProvider`. The
 * communication provider is resolved only when `get()` runs, and the module's result is
 * null-checked before being returned.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.session.SessionInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideSessionInteractorFactory implements Factory<SessionInteractor> {
  private final CommonModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public CommonModule_ProvideSessionInteractorFactory(CommonModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public SessionInteractor get() {
    // The `CommunicationProvider` is fetched per call. Whether the same instance comes back
    // depends on that provider's scoping, not on this factory.
    return provideSessionInteractor(module, communicationProvider.get());
  }

  public static CommonModule_ProvideSessionInteractorFactory create(CommonModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new CommonModule_ProvideSessionInteractorFactory(module, communicationProvider);
  }

  public static SessionInteractor provideSessionInteractor(CommonModule instance,
      CommunicationProvider communicationProvider) {
    // Throws a `NullPointerException` if the module returns null, so injected session interactors
    // are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionInteractor(communicationProvider));
  }
}
