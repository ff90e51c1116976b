/*
 * Assembles the NotificationNetworkDataSource from four inputs: a CommunicationProvider, the
 * notification URL string, a NotificationDataSourceTransformer and a Gson instance, all forwarded
 * to the module's provideNotificationNetworkDataSource method. create fixes the module and the
 * four providers, get resolves each provider once per call in declaration order, and the static
 * proxy invokes the module and refuses a null data source. The transformer input is of the same
 * type the transformer factory in this package returns, and the URL input is of the same String
 * type returned by the URL factory.
 */
package com.ibm.ega.notification.di;

import com.google.gson.Gson;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.notification.data.repository.notification.NotificationNetworkDataSource;
import com.ibm.ega.notification.data.transformer.NotificationDataSourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideNotificationNetworkDataSourceFactory implements Factory<NotificationNetworkDataSource> {
  private final NotificationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Provider of the plain String passed as notificationUrl; because the type is just String, which
   * value arrives here depends on how the component binds this provider.
   */
  private final Provider<String> notificationUrlProvider;

  /**
   * Provider of the transformer handed to the data source; it is resolved on every get, after the
   * communication provider and URL.
   */
  private final Provider<NotificationDataSourceTransformer> transformerProvider;

  private final Provider<Gson> gsonProvider;

  public NotificationModule_ProviderModule_ProvideNotificationNetworkDataSourceFactory(
      NotificationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> notificationUrlProvider,
      Provider<NotificationDataSourceTransformer> transformerProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.notificationUrlProvider = notificationUrlProvider;
    this.transformerProvider = transformerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NotificationNetworkDataSource get() {
    // Arguments are resolved left to right: communication provider, URL, transformer, Gson. Any of
    // these providers throwing aborts construction before the module method is reached.
    return 
        provideNotificationNetworkDataSource(
            module,
            communicationProvider.get(),
            notificationUrlProvider.get(),
            transformerProvider.get(),
            gsonProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideNotificationNetworkDataSourceFactory create(
      NotificationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> notificationUrlProvider,
      Provider<NotificationDataSourceTransformer> transformerProvider,
      Provider<Gson> gsonProvider) {
    return new NotificationModule_ProviderModule_ProvideNotificationNetworkDataSourceFactory(
        module, communicationProvider, notificationUrlProvider, transformerProvider, gsonProvider);
  }

  /**
   * Proxies {@link NotificationModule.ProviderModule#provideNotificationNetworkDataSource(CommunicationProvider, String, NotificationDataSourceTransformer, Gson)}.
   */
  public static NotificationNetworkDataSource provideNotificationNetworkDataSource(
      NotificationModule.ProviderModule instance,
      CommunicationProvider communicationProvider,
      String notificationUrl,
      NotificationDataSourceTransformer transformer,
      Gson gson) {
    // The module's result is passed through checkNotNullFromProvides, which throws
    // NullPointerException on null, so dependents such as the repository never receive a null data
    // source.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationNetworkDataSource(communicationProvider, notificationUrl, transformer, gson));
  }
}
