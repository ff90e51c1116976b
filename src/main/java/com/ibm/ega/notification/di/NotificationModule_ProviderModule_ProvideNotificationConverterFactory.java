/*
 * Builds a NotificationConverter for Dagger by taking a MetaConverter and a ContainedConverter
 * from their providers and passing both to the module's provideNotificationConverter method. The
 * static create method wires the factory once, get resolves the dependencies on each call, and the
 * static proxy runs the module method and rejects a null result.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.notification.data.converter.ContainedConverter;
import com.ibm.ega.notification.data.converter.NotificationConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideNotificationConverterFactory implements Factory<NotificationConverter> {
  /**
   * The module instance whose provides method actually constructs the converter; this factory only
   * gathers its arguments, and a null module would fail inside the static proxy.
   */
  private final NotificationModule.ProviderModule module;

  private final Provider<MetaConverter> metaConverterProvider;

  private final Provider<ContainedConverter> containedConverterProvider;

  public NotificationModule_ProviderModule_ProvideNotificationConverterFactory(
      NotificationModule.ProviderModule module,
      Provider<MetaConverter> metaConverterProvider,
      Provider<ContainedConverter> containedConverterProvider) {
    this.module = module;
    this.metaConverterProvider = metaConverterProvider;
    this.containedConverterProvider = containedConverterProvider;
  }

  @Override
  public NotificationConverter get() {
    // Both providers are queried on every call, with metaConverterProvider first because Java
    // evaluates arguments left to right; nothing is cached here, so repeated get calls run the
    // module method again.
    return 
        provideNotificationConverter(module, metaConverterProvider.get(), containedConverterProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideNotificationConverterFactory create(
      NotificationModule.ProviderModule module,
      Provider<MetaConverter> metaConverterProvider,
      Provider<ContainedConverter> containedConverterProvider) {
    return new NotificationModule_ProviderModule_ProvideNotificationConverterFactory(
        module, metaConverterProvider, containedConverterProvider);
  }

  /** Proxies {@link NotificationModule.ProviderModule#provideNotificationConverter(MetaConverter, ContainedConverter)}. */
  public static NotificationConverter provideNotificationConverter(
      NotificationModule.ProviderModule instance, MetaConverter metaConverter, ContainedConverter containedConverter) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null converter.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationConverter(metaConverter, containedConverter));
  }
}
