/*
 * Supplies AuthenticationInteractor instances through Dagger's Factory interface. It holds three
 * providers, for a session interactor, an authentication repository and an encryption-keys
 * repository. Each get() call pulls one value from every provider and passes them to the
 * interactor's constructor in that fixed order. The static create() builds the factory from
 * providers, and newInstance() skips the providers when the caller already holds the three
 * objects.
 */
package com.ibm.ega.android.profile.interactor;

import com.ibm.ega.android.communication.session.SessionInteractor;
import com.ibm.ega.android.profile.data.repositories.authentication.AuthenticationRepository;
import com.ibm.ega.android.profile.data.repositories.keystore.EncryptionKeysRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationInteractor_Factory implements Factory<AuthenticationInteractor> {
  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<EncryptionKeysRepository> encryptionKeysRepositoryProvider;

  public AuthenticationInteractor_Factory(
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<EncryptionKeysRepository> encryptionKeysRepositoryProvider) {
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.encryptionKeysRepositoryProvider = encryptionKeysRepositoryProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in the order session,
   * authentication, encryption keys; if one throws, the later ones are never called and no
   * interactor is built.
   */
  @Override
  public AuthenticationInteractor get() {
    return newInstance(
        sessionInteractorProvider.get(),
        authenticationRepositoryProvider.get(),
        encryptionKeysRepositoryProvider.get());
  }

  /**
   * Same as the constructor. No provider is checked for null here, so a null one only fails later,
   * when get() dereferences it.
   */
  public static AuthenticationInteractor_Factory create(
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<EncryptionKeysRepository> encryptionKeysRepositoryProvider) {
    return new AuthenticationInteractor_Factory(sessionInteractorProvider, authenticationRepositoryProvider, encryptionKeysRepositoryProvider);
  }

  /**
   * Each call constructs a fresh interactor with `new`, so get() never hands back a cached object
   * from this class.
   */
  public static AuthenticationInteractor newInstance(
      SessionInteractor sessionInteractor,
      AuthenticationRepository authenticationRepository,
      EncryptionKeysRepository encryptionKeysRepository) {
    return new AuthenticationInteractor(sessionInteractor, authenticationRepository, encryptionKeysRepository);
  }
}
