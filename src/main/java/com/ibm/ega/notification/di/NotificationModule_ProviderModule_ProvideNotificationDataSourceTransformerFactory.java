/*
 * Supplies a NotificationDataSourceTransformer by resolving a NotificationConverter and a
 * CommunicationProvider and handing them to the module's provideNotificationDataSourceTransformer
 * method. create binds the providers and module once, get resolves both dependencies on each call,
 * and the static proxy invokes the module and checks that the result is non-null.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.notification.data.converter.NotificationConverter;
import com.ibm.ega.notification.data.transformer.NotificationDataSourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideNotificationDataSourceTransformerFactory implements Factory<NotificationDataSourceTransformer> {
  /**
   * The module that performs the construction; it is dereferenced in the static proxy, so it must
   * not be null when get runs.
   */
  private final NotificationModule.ProviderModule module;

  private final Provider<NotificationConverter> notificationConverterProvider;

  private final Provider<CommunicationProvider> communicationProvider;

  public NotificationModule_ProviderModule_ProvideNotificationDataSourceTransformerFactory(
      NotificationModule.ProviderModule module,
      Provider<NotificationConverter> notificationConverterProvider,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.notificationConverterProvider = notificationConverterProvider;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public NotificationDataSourceTransformer get() {
    // The converter is resolved before the communication provider, because arguments are evaluated
    // left to right; no result is kept, so every get call returns whatever the module method
    // produces anew.
    return 
        provideNotificationDataSourceTransformer(module, notificationConverterProvider.get(), communicationProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideNotificationDataSourceTransformerFactory create(
      NotificationModule.ProviderModule module,
      Provider<NotificationConverter> notificationConverterProvider,
      Provider<CommunicationProvider> communicationProvider) {
    return new NotificationModule_ProviderModule_ProvideNotificationDataSourceTransformerFactory(
        module, notificationConverterProvider, communicationProvider);
  }

  /** Proxies {@link NotificationModule.ProviderModule#provideNotificationDataSourceTransformer(NotificationConverter, CommunicationProvider)}. */
  public static NotificationDataSourceTransformer provideNotificationDataSourceTransformer(
      NotificationModule.ProviderModule instance, NotificationConverter notificationConverter, CommunicationProvider communicationProvider) {
    // A null return from the module method raises NullPointerException here, at the point of
    // provision, rather than surfacing later in code that uses the transformer.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationDataSourceTransformer(notificationConverter, communicationProvider));
  }
}
