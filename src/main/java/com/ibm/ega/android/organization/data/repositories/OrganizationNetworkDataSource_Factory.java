/*
 * Creates OrganizationNetworkDataSource objects from five inputs: a base URL string, an RxJava
 * Observable of SessionState, an OkHttp client, a Gson instance and a network data source
 * transformer. create only stores the Providers, and get resolves all five on every call and
 * delegates to newInstance, which invokes the constructor directly. Each get therefore yields a
 * new data source, while sharing of the client, Gson or session stream follows the scopes of their
 * bindings.
 */
package com.ibm.ega.android.organization.data.repositories;

import com.google.gson.Gson;
import com.ibm.ega.android.communication.session.SessionState;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OrganizationNetworkDataSource_Factory implements Factory<OrganizationNetworkDataSource> {
  /**
   * Any String the graph binds here is passed unchanged to the constructor as the base URL.
   */
  private final Provider<String> baseUrlProvider;

  /**
   * The data source receives the whole session stream, not a snapshot of one SessionState value,
   * so it can react to later session changes emitted by that Observable.
   */
  private final Provider<Observable<SessionState>> sessionProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OrganizationNetworkDataSourceTransformer> organizationNetworkDataSourceTransformerProvider;

  public OrganizationNetworkDataSource_Factory(Provider<String> baseUrlProvider,
      Provider<Observable<SessionState>> sessionProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<OrganizationNetworkDataSourceTransformer> organizationNetworkDataSourceTransformerProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.sessionProvider = sessionProvider;
    this.httpClientProvider = httpClientProvider;
    this.gsonProvider = gsonProvider;
    this.organizationNetworkDataSourceTransformerProvider = organizationNetworkDataSourceTransformerProvider;
  }

  @Override
  public OrganizationNetworkDataSource get() {
    // Arguments are resolved left to right in the constructor's order (baseUrl, session,
    // httpClient, gson, transformer), and an exception from any Provider stops construction.
    return newInstance(baseUrlProvider.get(), sessionProvider.get(), httpClientProvider.get(), gsonProvider.get(), organizationNetworkDataSourceTransformerProvider.get());
  }

  public static OrganizationNetworkDataSource_Factory create(Provider<String> baseUrlProvider,
      Provider<Observable<SessionState>> sessionProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<OrganizationNetworkDataSourceTransformer> organizationNetworkDataSourceTransformerProvider) {
    return new OrganizationNetworkDataSource_Factory(baseUrlProvider, sessionProvider, httpClientProvider, gsonProvider, organizationNetworkDataSourceTransformerProvider);
  }

  public static OrganizationNetworkDataSource newInstance(String baseUrl, Observable<SessionState> session,
      OkHttpClient httpClient, Gson gson,
      OrganizationNetworkDataSourceTransformer organizationNetworkDataSourceTransformer) {
    return new OrganizationNetworkDataSource(baseUrl, session, httpClient, gson, organizationNetworkDataSourceTransformer);
  }
}
