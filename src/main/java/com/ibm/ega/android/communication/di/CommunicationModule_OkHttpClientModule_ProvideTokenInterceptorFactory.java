/*
 * Builds the TokenInterceptor by calling OkHttpClientModule.provideTokenInterceptor with a
 * RefreshTokenUseCaseProvider and a SessionInteractor taken from their providers. The OkHttpClient
 * factory in this package takes a TokenInterceptor provider as an input, so this binding is
 * resolved whenever a client is built. Null results from the module are rejected before they reach
 * any client.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.session.RefreshTokenUseCaseProvider;
import com.ibm.ega.android.communication.session.SessionInteractor;
import com.ibm.ega.android.communication.session.TokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationModule_OkHttpClientModule_ProvideTokenInterceptorFactory implements Factory<TokenInterceptor> {
  private final CommunicationModule.OkHttpClientModule module;

  private final Provider<RefreshTokenUseCaseProvider> refreshTokenUseCaseProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  public CommunicationModule_OkHttpClientModule_ProvideTokenInterceptorFactory(
      CommunicationModule.OkHttpClientModule module,
      Provider<RefreshTokenUseCaseProvider> refreshTokenUseCaseProvider,
      Provider<SessionInteractor> sessionInteractorProvider) {
    this.module = module;
    this.refreshTokenUseCaseProvider = refreshTokenUseCaseProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
  }

  @Override
  public TokenInterceptor get() {
    // Providers are called in parameter order, refresh-token provider first. If either one throws,
    // construction stops before the module is called.
    return provideTokenInterceptor(module, refreshTokenUseCaseProvider.get(), sessionInteractorProvider.get());
  }

  public static CommunicationModule_OkHttpClientModule_ProvideTokenInterceptorFactory create(
      CommunicationModule.OkHttpClientModule module,
      Provider<RefreshTokenUseCaseProvider> refreshTokenUseCaseProvider,
      Provider<SessionInteractor> sessionInteractorProvider) {
    return new CommunicationModule_OkHttpClientModule_ProvideTokenInterceptorFactory(module, refreshTokenUseCaseProvider, sessionInteractorProvider);
  }

  public static TokenInterceptor provideTokenInterceptor(CommunicationModule.OkHttpClientModule instance,
      RefreshTokenUseCaseProvider refreshTokenUseCaseProvider, SessionInteractor sessionInteractor) {
    // A null from the module raises a NullPointerException here, and no interceptor is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenInterceptor(refreshTokenUseCaseProvider, sessionInteractor));
  }
}
