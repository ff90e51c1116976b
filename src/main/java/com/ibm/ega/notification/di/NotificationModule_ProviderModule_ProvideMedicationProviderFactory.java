/*
 * Supplies a MedicationProvider by resolving a NotificationProvider.Configuration on every get()
 * and passing it to the module's provideMedicationProvider, which must not return null.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.notification.NotificationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideMedicationProviderFactory implements Factory<MedicationProvider> {
  private final NotificationModule.ProviderModule module;

  private final Provider<NotificationProvider.Configuration> configurationProvider;

  public NotificationModule_ProviderModule_ProvideMedicationProviderFactory(
      NotificationModule.ProviderModule module,
      Provider<NotificationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public MedicationProvider get() {
    // The configuration is requested at call time, so each call builds from the configuration that
    // is current then.
    return provideMedicationProvider(module, configurationProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideMedicationProviderFactory create(
      NotificationModule.ProviderModule module,
      Provider<NotificationProvider.Configuration> configurationProvider) {
    return new NotificationModule_ProviderModule_ProvideMedicationProviderFactory(module, configurationProvider);
  }

  public static MedicationProvider provideMedicationProvider(
      NotificationModule.ProviderModule instance, NotificationProvider.Configuration configuration) {
    // A null MedicationProvider from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicationProvider(configuration));
  }
}
