/*
 * Supplies the SessionInteractor to Dagger by calling the ProviderModule's
 * provideSessionInteractor, which takes no other dependencies. The network connector,
 * feature-toggle data source and toggle interactor factories each take a Provider of this type.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.session.SessionInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunicationModule_ProviderModule_ProvideSessionInteractorFactory implements Factory<SessionInteractor> {
  private final CommunicationModule.ProviderModule module;

  public CommunicationModule_ProviderModule_ProvideSessionInteractorFactory(
      CommunicationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public SessionInteractor get() {
    return provideSessionInteractor(module);
  }

  public static CommunicationModule_ProviderModule_ProvideSessionInteractorFactory create(
      CommunicationModule.ProviderModule module) {
    return new CommunicationModule_ProviderModule_ProvideSessionInteractorFactory(module);
  }

  public static SessionInteractor provideSessionInteractor(CommunicationModule.ProviderModule instance) {
    // Throws a NullPointerException on a null interactor; this class keeps no instance between
    // calls.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionInteractor());
  }
}
