/*
 * Supplies a MetaConverter from the module's no-argument provideMetaConverter and rejects a null
 * result. With no dependencies, the factory keeps only the module.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.android.communication.converter.MetaConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationModule_ProviderModule_ProvideMetaConverterFactory implements Factory<MetaConverter> {
  private final NotificationModule.ProviderModule module;

  public NotificationModule_ProviderModule_ProvideMetaConverterFactory(
      NotificationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public MetaConverter get() {
    // There is nothing to resolve first, so each get() goes straight to the module method.
    return provideMetaConverter(module);
  }

  public static NotificationModule_ProviderModule_ProvideMetaConverterFactory create(
      NotificationModule.ProviderModule module) {
    return new NotificationModule_ProviderModule_ProvideMetaConverterFactory(module);
  }

  public static MetaConverter provideMetaConverter(NotificationModule.ProviderModule instance) {
    // A null MetaConverter from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMetaConverter());
  }
}
