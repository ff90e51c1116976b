/*
 * Supplies the MetaConverter by calling the module's no-argument provideMetaConverter. The
 * component wraps this factory in DoubleCheck, so the notification, reminder and schedule
 * converters share one result.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.notification.remote.di.RemoteNotificationModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteNotificationModule_ProviderModule_ProvideMetaConverterFactory implements Factory<MetaConverter> {
  private final ProviderModule module;

  public RemoteNotificationModule_ProviderModule_ProvideMetaConverterFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public MetaConverter get() {
    // With no inputs, get() simply delegates to the static helper.
    return provideMetaConverter(module);
  }

  public static RemoteNotificationModule_ProviderModule_ProvideMetaConverterFactory create(
      ProviderModule module) {
    return new RemoteNotificationModule_ProviderModule_ProvideMetaConverterFactory(module);
  }

  public static MetaConverter provideMetaConverter(ProviderModule instance) {
    // If the module returns null, this throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMetaConverter());
  }
}
