/*
 * Produces the OkHttpClient by delegating to OkHttpClientModule.provideOkHttpClient with the
 * current Configuration and TokenInterceptor. get resolves both providers, configuration first,
 * and then the static provideOkHttpClient calls the module and rejects a null result. The module
 * is held directly rather than through a provider, so the same module object builds every client
 * this factory returns. Nothing is cached, so each get builds a fresh client unless the module
 * itself reuses one.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.session.TokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CommunicationModule_OkHttpClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final CommunicationModule.OkHttpClientModule module;

  private final Provider<CommunicationProvider.Configuration> configurationProvider;

  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  public CommunicationModule_OkHttpClientModule_ProvideOkHttpClientFactory(
      CommunicationModule.OkHttpClientModule module,
      Provider<CommunicationProvider.Configuration> configurationProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The token interceptor is resolved here on every call, so building a client always triggers
    // resolution of the interceptor's own dependencies first.
    return provideOkHttpClient(module, configurationProvider.get(), tokenInterceptorProvider.get());
  }

  public static CommunicationModule_OkHttpClientModule_ProvideOkHttpClientFactory create(
      CommunicationModule.OkHttpClientModule module,
      Provider<CommunicationProvider.Configuration> configurationProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider) {
    return new CommunicationModule_OkHttpClientModule_ProvideOkHttpClientFactory(module, configurationProvider, tokenInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(CommunicationModule.OkHttpClientModule instance,
      CommunicationProvider.Configuration configuration, TokenInterceptor tokenInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a module bug fails at injection time instead of handing a null client to consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(configuration, tokenInterceptor));
  }
}
