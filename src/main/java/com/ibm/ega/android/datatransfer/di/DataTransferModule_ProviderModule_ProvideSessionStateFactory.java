/*
 * Exposes the module's Observable<SessionState> by passing a resolved CommunicationProvider to
 * provideSessionState and rejecting a null result.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.session.SessionState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

/**
 * Suppresses unchecked and raw-type warnings for the generic Observable and Provider types.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataTransferModule_ProviderModule_ProvideSessionStateFactory implements Factory<Observable<SessionState>> {
  private final DataTransferModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public DataTransferModule_ProviderModule_ProvideSessionStateFactory(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public Observable<SessionState> get() {
    // Every get() call asks the module again, so whether the same Observable instance comes back
    // depends on the module, not on this class.
    return provideSessionState(module, communicationProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideSessionStateFactory create(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new DataTransferModule_ProviderModule_ProvideSessionStateFactory(module, communicationProvider);
  }

  public static Observable<SessionState> provideSessionState(DataTransferModule.ProviderModule instance,
      CommunicationProvider communicationProvider) {
    // Only the Observable reference is null-checked. Nothing subscribes to it here, so no session
    // state is read at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionState(communicationProvider));
  }
}
